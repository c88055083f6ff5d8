/*
 * No-argument callback bound to one option block: kind 0 reports a click to the adapter and every
 * other kind reports a long click to the adapter's blocks fragment, both naming the block by its
 * id's fixed value.
 */
package unnamed;

import club.miletor.android.blocks.BlocksListRVAdapter;
import club.miletor.android.blocks.blocktypes.OptionBlockData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptionBlockAction implements Function0 {
    public final byte kind;
    public final BlocksListRVAdapter adapter;
    public final OptionBlockData itemData;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                OptionBlockData itemData = this.itemData;
                this.adapter.onOptionClicked(itemData.getBlockId().getFixed());
                return Unit.INSTANCE;
            default:
                OptionBlockData itemData2 = this.itemData;
                long j = itemData2.getBlockId().getFixed();
                this.adapter.getBlocksFragment().onBlockLongClicked(j);
                // The click path returns Unit but this one returns Boolean.TRUE, so callers must
                // accept either type.
                return Boolean.TRUE;
        }
    }

    public OptionBlockAction(BlocksListRVAdapter blocksListRVAdapter, OptionBlockData optionBlockData, byte kind) {
        this.kind = kind;
        this.adapter = blocksListRVAdapter;
        this.itemData = optionBlockData;
    }
}
