/*
 * Runs one of two actions for a separator block in the blocks list adapter. Both use the block's
 * fixed id, read again on each invoke: one resets the adapter's editing state, the other forwards
 * a long click to the owning fragment.
 */
package unnamed;

import club.miletor.android.blocks.BlocksListRVAdapter;
import club.miletor.android.blocks.blocktypes.SeparatorBlockData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SeparatorBlockAction implements Function0 {
    public final byte mode;
    public final BlocksListRVAdapter adapter;
    public final SeparatorBlockData data;

    public SeparatorBlockAction(BlocksListRVAdapter blocksListRVAdapter, SeparatorBlockData separatorBlockData, byte b) {
        this.mode = b;
        this.adapter = blocksListRVAdapter;
        this.data = separatorBlockData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 returns Unit, while every other mode returns Boolean.TRUE, so the type of the
        // result depends on the mode.
        switch (mode) {
            case 0:
                long j = this.data.getBlockId().getFixed();
                this.adapter.resetEditingState(j);
                return Unit.INSTANCE;
            default:
                long blockId = this.data.getBlockId().getFixed();
                this.adapter.getBlocksFragment().onBlockLongClick(blockId);
                return Boolean.TRUE;
        }
    }
}
