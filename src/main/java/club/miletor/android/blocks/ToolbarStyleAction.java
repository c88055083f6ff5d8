package club.miletor.android.blocks;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

import unnamed.UiUtils;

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
                BuildersKt.c(UiUtils.getBlocksScope(this.fragment), null, null, new BlocksListFragment$initToolbar$multicolorUnderline$3$1(this.fragment, null), 3);
                break;
            case 1:
                BuildersKt.c(UiUtils.getBlocksScope(this.fragment), null, null, new BlocksListFragment$initToolbar$mask$2$1(this.fragment, null), 3);
                break;
            default:
                BuildersKt.c(UiUtils.getBlocksScope(this.fragment), null, null, new BlocksListFragment$initToolbar$fixedPoint$2$1(this.fragment, null), 3);
                break;
        }
        // Always reports TRUE, whichever branch ran.
        return Boolean.TRUE;
    }
}
