package unnamed;

import club.miletor.android.blocks.BlocksListRVAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click or long-click callback for one block id. Click cases return Unit and long-click cases
 * return Boolean.TRUE, so a caller that needs a boolean must use a long-click case.
 */
public final class BlocksAdapterAction implements Function0 {
    public final byte switching_field;
    public final BlocksListRVAdapter adapter;
    public final long id;

    public BlocksAdapterAction(BlocksListRVAdapter blocksListRVAdapter, long j, byte b) {
        this.switching_field = b;
        this.adapter = blocksListRVAdapter;
        this.id = j;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0, 1, 3, 6, 8, 9 and 11 call onBlockClick. Cases 2, 4, 5, 7, 10, 12 and every
        // other value call onBlockLongClick on blocksFragment.
        switch (this.switching_field) {
            case 0:
                this.adapter.onBlockClick(this.id);
                return Unit.INSTANCE;
            case 1:
                this.adapter.onBlockClick(this.id);
                return Unit.INSTANCE;
            case 2:
                this.adapter.getBlocksFragment().onBlockLongClick(this.id);
                return Boolean.TRUE;
            case 3:
                this.adapter.onBlockClick(this.id);
                return Unit.INSTANCE;
            case 4:
                this.adapter.getBlocksFragment().onBlockLongClick(this.id);
                return Boolean.TRUE;
            case 5:
                this.adapter.getBlocksFragment().onBlockLongClick(this.id);
                return Boolean.TRUE;
            case 6:
                this.adapter.onBlockClick(this.id);
                return Unit.INSTANCE;
            case 7:
                this.adapter.getBlocksFragment().onBlockLongClick(this.id);
                return Boolean.TRUE;
            case 8:
                this.adapter.onBlockClick(this.id);
                return Unit.INSTANCE;
            case 9:
                this.adapter.onBlockClick(this.id);
                return Unit.INSTANCE;
            case 10:
                this.adapter.getBlocksFragment().onBlockLongClick(this.id);
                return Boolean.TRUE;
            case 11:
                this.adapter.onBlockClick(this.id);
                return Unit.INSTANCE;
            case 12:
                this.adapter.getBlocksFragment().onBlockLongClick(this.id);
                return Boolean.TRUE;
            default:
                this.adapter.getBlocksFragment().onBlockLongClick(this.id);
                return Boolean.TRUE;
        }
    }
}
