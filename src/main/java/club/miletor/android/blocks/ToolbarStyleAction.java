package club.miletor.android.blocks;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

import unnamed.UiUtils;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Toolbar style action. kind 0 is multicolor underline, 1 is mask, and any other value is fixed
 * point.
 */
public final class ToolbarStyleAction implements Function0 {
    public final byte kind;
    public final BlocksListFragment fragment;


    public ToolbarStyleAction(BlocksListFragment blocksListFragment, byte kind) {
        this.kind = kind;
        this.fragment = blocksListFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BuildersKt.launch(UiUtils.getBlocksScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BlocksListFragment$initToolbar$multicolorUnderline$3$1(this.fragment, null));
                break;
            case 1:
                BuildersKt.launch(UiUtils.getBlocksScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BlocksListFragment$initToolbar$mask$2$1(this.fragment, null));
                break;
            default:
                BuildersKt.launch(UiUtils.getBlocksScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BlocksListFragment$initToolbar$fixedPoint$2$1(this.fragment, null));
                break;
        }
        // Always reports TRUE, whichever branch ran.
        return Boolean.TRUE;
    }
}
