/*
 * Click listener for one option of a font-colour slide picker: it buzzes, starts a coroutine in
 * the view-model scope that passes the picker view, the option triples and selectedIndex to the
 * fragment's slide font-colour action, and then updates the option markers so that only the one
 * belonging to the clicked view shows.
 */
package club.miletor.android.blocks;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.AppKt;

import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FontColorSlideClickListener implements View.OnClickListener {
    public final BlocksListFragment fragment;
    /**
     * Each element is a Triple whose first is the id of an option view and whose third is the id
     * of its marker inside view; the second is not read here.
     */
    public final List triples;
    public final int selectedIndex;
    public final View view;


    public FontColorSlideClickListener(BlocksListFragment blocksListFragment, List list, View view, int selectedIndex) {
        this.fragment = blocksListFragment;
        this.triples = list;
        this.view = view;
        this.selectedIndex = selectedIndex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BlocksListFragment blocksListFragment = this.fragment;
        Context contextRequireContext = blocksListFragment.requireContext();
        AppKt.vibrate2(contextRequireContext, 60L, 20);
        View view2 = this.view;
        List triples = this.triples;
        // The coroutine is launched before the marker loop, and the loop does not wait for the
        // colour action to finish.
        BuildersKt.launch(ViewModelKt.getViewModelScope(blocksListFragment.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (coroutineScope, continuation) -> blocksListFragment.slideSelectionFontColorAction(view2, triples, this.selectedIndex, continuation));
        // Show only the marker that belongs to the clicked option
        for (Object item : triples) {
            Triple triple = (Triple) item;
            View marker = view2.findViewById(((Number) triple.getThird()).intValue());
            // A marker becomes VISIBLE (0) only when its option id equals the clicked view's id
            // and INVISIBLE (4) otherwise, keeping its space; if no id matches every marker is
            // hidden, and an id absent from view makes findViewById return null so setVisibility
            // throws.
            marker.setVisibility(((Number) triple.getFirst()).intValue() != view.getId() ? 4 : 0);
        }
    }
}
