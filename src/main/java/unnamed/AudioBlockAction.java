/*
 * Kotlin no-argument callback bound to an adapter and one audio block. kind chooses between
 * resetting the adapter's editing state for that block's fixed id and selecting that block in the
 * adapter's fragment.
 */
package unnamed;

import club.miletor.android.blocks.BlocksListRVAdapter;
import club.miletor.android.blocks.blocktypes.AudioBlockData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AudioBlockAction implements Function0 {
    public final byte kind;
    public final BlocksListRVAdapter adapter;
    public final AudioBlockData data;

    public AudioBlockAction(BlocksListRVAdapter adapter, AudioBlockData data, byte kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.adapter.resetEditingState(this.data.getBlockId().getFixed());
                return Unit.INSTANCE;
            default:
                // This branch returns Boolean.TRUE while kind 0 returns Unit, so the type of the
                // result depends on kind.
                long blockId = this.data.getBlockId().getFixed();
                this.adapter.getBlocksFragment().selectBlock(blockId);
                return Boolean.TRUE;
        }
    }
}
