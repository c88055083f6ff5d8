/*
 * Wraps one of two no-argument actions on a block list adapter, both keyed by the fixed value of
 * the article block's id. Id 0 resets the adapter's editing state for that block and returns Unit.
 * Any other id forwards a long click to the adapter's block listener and returns true, so those
 * callers get a Boolean rather than Unit.
 */
package unnamed;

import club.miletor.android.blocks.BlocksListRVAdapter;
import club.miletor.android.blocks.blocktypes.ArticleBlockData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ArticleBlockAction implements Function0 {

    public final BlocksListRVAdapter blocksListRVAdapter;

    public final ArticleBlockData articleBlockData;

    public final byte id;

    public ArticleBlockAction(BlocksListRVAdapter blocksListRVAdapter, ArticleBlockData articleBlockData, byte b) {
        this.id = b;
        this.blocksListRVAdapter = blocksListRVAdapter;
        this.articleBlockData = articleBlockData;
    }

    @Override
    public final Object invoke() {
        byte b = this.id;
        ArticleBlockData articleBlockData = this.articleBlockData;
        BlocksListRVAdapter blocksListRVAdapter = this.blocksListRVAdapter;
        switch (b) {
            case 0:
                blocksListRVAdapter.resetEditingState(articleBlockData.getBlockId().getFixed());
                return Unit.INSTANCE;
            default:
                long value = articleBlockData.getBlockId().getFixed();
                blocksListRVAdapter.getBlockListener().onBlockLongClick(value);
                return true;
        }
    }
}
