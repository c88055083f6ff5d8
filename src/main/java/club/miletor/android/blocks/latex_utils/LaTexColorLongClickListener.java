/*
 * Long-press counterpart of the LaTeX color button listener. It vibrates and launches its own
 * coroutine in the dialog's view-model scope with the view, the color triples and the child index.
 * It then shows only the marker view whose triple matches the pressed button.
 */
package club.miletor.android.blocks.latex_utils;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.AppKt;

import java.util.List;

import kotlin.Triple;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LaTexColorLongClickListener implements View.OnLongClickListener {
    public final LaTexEditDialogFragment fragment;
    public final List triples;
    public final View view;
    public final int childIndex;
    public LaTexColorLongClickListener(LaTexEditDialogFragment fragment, List triples, View view, int childIndex){
        this.fragment = fragment;
        this.triples = triples;
        this.view = view;
        this.childIndex = childIndex;
    }
    @Override
    public boolean onLongClick(View view2){
        LaTexEditDialogFragment fragment = this.fragment;
        Context context = fragment.requireContext();
        context.getClass();
        AppKt.vibrate2(context);
        BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getViewModel3()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaTexEditDialogFragment$laTexColorDialog$1$getChildView$1$1(fragment ,view , triples, childIndex ,null));
        // 颜色按钮状态切换
        for(Triple triple : (List<Triple>) triples){
            // d gives the id of a view inside the stored view, which becomes VISIBLE (0) when b
            // matches view2's id and INVISIBLE (4) otherwise. So when one triple matches, only its
            // marker shows.
            int viewId = ((Number) triple.d).intValue();
            ((View) view.findViewById(viewId)).setVisibility(((Number) triple.b).intValue() != view2.getId() ? 4 : 0);
        }
        // Returning true consumes the long press.
        return true;
    }
}
