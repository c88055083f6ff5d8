/*
 * Click listener for toolbar buttons, chosen by kind: 0 starts a coroutine that modifies the card
 * bag and 1 one that modifies the catalogue, both in the fragment's blocks scope, while any other
 * kind prepares the button action and then toggles slide mode in a coroutine in the view-model
 * scope.
 */
package club.miletor.android.blocks;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import unnamed.UiUtils;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ToolbarClickListener implements View.OnClickListener {
    public final byte kind;
    public final BlocksListFragment fragment;


    public ToolbarClickListener(BlocksListFragment blocksListFragment, byte kind) {
        this.kind = kind;
        this.fragment = blocksListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BuildersKt.launch(UiUtils.getBlocksScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (coroutineScope, continuation) -> this.fragment.modifyCardBag(continuation));
                break;
            case 1:
                BuildersKt.launch(UiUtils.getBlocksScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (coroutineScope, continuation) -> this.fragment.modifyCatalogue(continuation));
                break;
            default:
                // prepareButtonAction runs on the click thread before the launch, so it has
                // returned before toggleSlideMode can start.
                this.fragment.prepareButtonAction();
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.fragment.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (coroutineScope, continuation) -> this.fragment.toggleSlideMode(continuation));
                break;
        }
    }
}
