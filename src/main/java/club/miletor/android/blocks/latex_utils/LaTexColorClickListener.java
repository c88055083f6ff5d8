/*
 * Click listener for one color button in the LaTeX edit dialog. It vibrates, then launches a
 * coroutine in the dialog's view-model scope carrying the view, the color triples and the child
 * index. It then updates which marker views are shown.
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

public final class LaTexColorClickListener implements View.OnClickListener {
    public final LaTexEditDialogFragment fragment;
    public final List triples;
    public final View view;
    public final int childIndex;
    public LaTexColorClickListener(LaTexEditDialogFragment fragment, List triples, View view, int childIndex){
        this.fragment = fragment;
        this.triples = triples;
        this.view = view;
        this.childIndex = childIndex;
    }
    @Override
    public void onClick(View view2){
        LaTexEditDialogFragment fragment = this.fragment;
        Context context = fragment.requireContext();
        context.getClass();
        AppKt.vibrate2(context);
        BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getViewModel3()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaTexEditDialogFragment$laTexColorDialog$1$getChildView$2$1(fragment ,view , triples, childIndex ,null));
        // 颜色按钮状态切换
        for(Triple triple : (List<Triple>) triples){
            // Each triple's d is a view id looked up inside the stored view. That view is shown
            // (0, VISIBLE) only when the triple's b equals the clicked view's id, and hidden (4,
            // INVISIBLE) otherwise. With three triples and a click on the second button, only the
            // second marker stays visible.
            int viewId = ((Number) triple.d).intValue();
            ((View) view.findViewById(viewId)).setVisibility(((Number) triple.b).intValue() != view2.getId() ? 4 : 0);
        }
    }
}
