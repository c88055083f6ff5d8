/*
 * A one-argument view callback that buzzes the device and then starts a coroutine in the
 * fragment's blocks scope to merge the text block at index with a neighbour, returning Unit
 * without waiting for the merge.
 */
package club.miletor.android.blocks;

import android.content.Context;
import android.view.View;

import club.miletor.android.AppKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.BuildersKt;

import unnamed.UiUtils;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Click handler of the merge buttons of the text block at index: kind 0 joins it to the text block
 * above, every other value joins the text block below to it.
 */
public final class ChangeFocusStateAction implements Function1 {
    public final BlocksListFragment fragment;
    public final int index;
    public final byte kind;


    public ChangeFocusStateAction(BlocksListFragment blocksListFragment, int index, byte kind) {
        this.kind = kind;
        this.fragment = blocksListFragment;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        BlocksListFragment blocksListFragment = this.fragment;
        View view = (View) obj;
        switch (kind) {
            case 0:
                // getClass() on the clicked view throws NullPointerException if the callback is
                // handed null, before any buzz or merge starts.
                view.getClass();
                Context contextRequireContext = blocksListFragment.requireContext();
                // requireContext() throws IllegalStateException when the fragment is not attached,
                // so a click after detaching fails here and no merge is launched.
                AppKt.vibrate2(contextRequireContext, 30L, 20);
                // index is the value fixed when this action was built, not re-read at click time,
                // and the merge itself runs later inside the coroutine.
                BuildersKt.launch(UiUtils.getBlocksScope(blocksListFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (coroutineScope, continuation) -> { blocksListFragment.mergeWithPrevious(index); return Unit.INSTANCE; });
                break;
            // Any kind other than 0, including 1, takes this branch.
            default:
                view.getClass();
                Context contextRequireContext2 = blocksListFragment.requireContext();
                AppKt.vibrate2(contextRequireContext2, 30L, 20);
                BuildersKt.launch(UiUtils.getBlocksScope(blocksListFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (coroutineScope, continuation) -> { blocksListFragment.mergeWithNext(index); return Unit.INSTANCE; });
                break;
        }
        return unit;
    }
}
