/*
 * A one-argument click callback for a mask-colour picker: after a buzz it shows only the marker of
 * the clicked option, reads the tint colour of the swatch at index, and starts a coroutine in the
 * view-model scope that saves that colour as the default mask colour.
 */
package club.miletor.android.blocks;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.AppKt;

import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class MaskSlideSelectionAction implements Function1 {
    public final BlocksListFragment fragment;
    /**
     * Triples of view ids inside view: first the option, second its swatch ImageView, third its
     * marker.
     */
    public final List triples;
    public final View view;
    /**
     * index picks the triple whose swatch colour is saved; it is fixed at construction rather than
     * taken from the clicked view, and must lie within the list or get throws.
     */
    public final int index;


    public MaskSlideSelectionAction(BlocksListFragment blocksListFragment, List list, View view, int index) {
        this.fragment = blocksListFragment;
        this.triples = list;
        this.view = view;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // Throws NullPointerException if the callback is handed a null view.
        view.getClass();
        BlocksListFragment blocksListFragment = this.fragment;
        Context contextRequireContext = blocksListFragment.requireContext();
        AppKt.vibrate2(contextRequireContext, 60L, 20);
        List triples = this.triples;
        View view2 = this.view;
        // Show only the marker that belongs to the clicked option
        for (Object item : triples) {
            Triple triple = (Triple) item;
            View marker = view2.findViewById(((Number) triple.getThird()).intValue());
            marker.setVisibility(((Number) triple.getFirst()).intValue() != view.getId() ? 4 : 0);
        }
        // The markers are updated before this coroutine is handed over, the reverse of the
        // font-colour listener. The clicked swatch's tint becomes the mask colour.
        int color = ((ImageView) view2.findViewById(((Number) ((Triple) triples.get(this.index)).getSecond()).intValue())).getImageTintList().getDefaultColor();
        BuildersKt.launch(ViewModelKt.getViewModelScope(blocksListFragment.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (coroutineScope, continuation) -> blocksListFragment.saveDefaultMaskColor(color, continuation));
        return Unit.INSTANCE;
    }
}
