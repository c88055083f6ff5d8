package club.miletor.android.blocks;

import android.content.Context;
import android.view.View;

import club.miletor.android.AppKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

import unnamed.UiUtils;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Click handler for the block at index. kind 0 starts the changeFocusState $2 coroutine; every
 * other value starts the $3 one.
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
                // Throws NullPointerException if the clicked view is null.
                view.getClass();
                Context contextRequireContext = blocksListFragment.requireContext();
                // vibrate2 runs synchronously, before the coroutine is handed to the blocks scope.
                AppKt.vibrate2(contextRequireContext, 30L);
                BuildersKt.launch(UiUtils.getBlocksScope(blocksListFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BlocksListFragment$changeFocusState$1$2$1$1(blocksListFragment, index, null));
                break;
            // Any kind except 0 lands here, not only 1.
            default:
                view.getClass();
                Context contextRequireContext2 = blocksListFragment.requireContext();
                AppKt.vibrate2(contextRequireContext2, 30L);
                BuildersKt.launch(UiUtils.getBlocksScope(blocksListFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BlocksListFragment$changeFocusState$1$3$1$1(blocksListFragment, index, null));
                break;
        }
        return unit;
    }
}
