/*
 * Gives a LaTeX block's adapter actions the shape of a Kotlin no-argument function, keyed by the
 * id from getBlockId().getFixed(). Type 0 resets the adapter's editing state for that block and
 * returns Unit. Any other type reports a long click on the block to the adapter's blocks fragment
 * and returns Boolean.TRUE rather than Unit.
 */
package unnamed;

import club.miletor.android.blocks.BlocksListRVAdapter;
import club.miletor.android.blocks.blocktypes.LaTexBlockData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BlocksAdapterAction2 implements Function0 {
    public final byte type;
    public final LaTexBlockData data;
    public final BlocksListRVAdapter adapter;

    public BlocksAdapterAction2(BlocksListRVAdapter blocksListRVAdapter, LaTexBlockData laTexBlockData, byte type) {
        this.type = type;
        this.adapter = blocksListRVAdapter;
        this.data = laTexBlockData;
    }

    @Override
    public final Object invoke() {
        LaTexBlockData blockData = this.data;
        BlocksListRVAdapter blocksListRVAdapter = this.adapter;
        switch (this.type) {
            case 0:
                blocksListRVAdapter.resetEditingState(blockData.getBlockId().getFixed());
                return Unit.INSTANCE;
            default:
                long blockIdValue = blockData.getBlockId().getFixed();
                blocksListRVAdapter.getBlocksFragment().onBlockLongClick(blockIdValue);
                return Boolean.TRUE;
        }
    }
}
