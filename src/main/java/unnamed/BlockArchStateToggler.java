/*
 * Flips the anchor state of one block in a list of block data and returns every other block as
 * given. The block is matched by the fixed part of its block id. As a UnaryOperator, each element
 * passes through apply once and the result takes its place. Article and image blocks are handled
 * the same way: each is rebuilt with copy, and only the anchor state changes.
 */
package unnamed;

import club.miletor.android.blocks.blocktypes.ArticleBlockData;
import club.miletor.android.blocks.blocktypes.ImageBlockData;
import club.miletor.android.blocks.blocktypes.InterfaceBlockType;
import club.miletor.android.blocks.blocktypes.InterfaceBlockType.Companion.BlockArchState;

import kotlin.NoWhenBranchMatchedException;

import java.util.function.UnaryOperator;

public final class BlockArchStateToggler implements UnaryOperator {
    /**
     * Compared against getBlockId().getFixed() of each block; a block of any other type, or with
     * another id, comes back unchanged.
     */
    public final long blockId;

    public BlockArchStateToggler(long j) {
        this.blockId = j;
    }

    @Override
    public final Object apply(Object obj) {
        InterfaceBlockType.Companion.BlockArchState blockArchState;
        InterfaceBlockType interfaceBlockType = (InterfaceBlockType) obj;
        // The toggle maps None and Priority to Normal, and Normal to Priority. Repeated applies go
        // None, Normal, Priority, Normal, so None is never returned.
        if ((interfaceBlockType instanceof ArticleBlockData) && ((ArticleBlockData) interfaceBlockType).getBlockId().getFixed() == this.blockId) {
            ArticleBlockData articleBlockData = (ArticleBlockData) interfaceBlockType;
            InterfaceBlockType.Companion.BlockArchState blockArchState2 = articleBlockData.getAnchorState();
            switch (blockArchState2) {
                case None:
                case Priority:
                    blockArchState = BlockArchState.Normal;
                    break;
                case Normal:
                    blockArchState = BlockArchState.Priority;
                    break;
                // Reached only for a state not listed in this switch, matching the throw of an
                // exhaustive Kotlin when.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Every argument except blockArchState is read back from the old block, so the new
            // object differs only in anchor state; the argument order must match copy's parameter
            // order.
            interfaceBlockType = articleBlockData.copy(articleBlockData.getReverseFlag(), articleBlockData.getFrontContent(), articleBlockData.getReverseContent(), articleBlockData.getBlockId(),
                    articleBlockData.isTitleState(), articleBlockData.getBackColor(), articleBlockData.getBorderColor(), articleBlockData.getBorderStyle(), articleBlockData.getBorderFrame(),
                    blockArchState, articleBlockData.getBlockType(), articleBlockData.getShowState(), articleBlockData.getTextSizeFactor(),
                    articleBlockData.getMultipleState(), articleBlockData.getArticleId(), articleBlockData.getSearchList());
        }
        // This check runs on interfaceBlockType after the article branch may already have replaced
        // it with its copy.
        if ((interfaceBlockType instanceof ImageBlockData) && ((ImageBlockData) interfaceBlockType).getBlockId().getFixed() == this.blockId) {
            ImageBlockData imageBlockData = (ImageBlockData) interfaceBlockType;
            InterfaceBlockType.Companion.BlockArchState blockArchState3 = imageBlockData.getAnchorState();
            switch (blockArchState3) {
                case None:
                case Priority:
                    blockArchState = BlockArchState.Normal;
                    break;
                case Normal:
                    blockArchState = BlockArchState.Priority;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Here the anchor state is the last copy argument, unlike the article copy where it
            // sits in the middle.
            interfaceBlockType = imageBlockData.copy(imageBlockData.getReverseFlag(), imageBlockData.getReverseContent(), imageBlockData.getImageName(), imageBlockData.getMaskJson(),
                    imageBlockData.getFixedPointJson(), imageBlockData.getBlockType(), imageBlockData.getBlockId(), imageBlockData.getShowState(), imageBlockData.getTextSizeFactor(),
                    imageBlockData.getExcludeColors(), imageBlockData.isInvertColor(), imageBlockData.getRemark(), imageBlockData.isBlur(), imageBlockData.getMultipleState(),
                    blockArchState);
        }
        return interfaceBlockType;
    }
}
