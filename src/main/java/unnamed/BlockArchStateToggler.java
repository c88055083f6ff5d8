package unnamed;

import club.miletor.android.blocks.blocktypes.ArticleBlockData;
import club.miletor.android.blocks.blocktypes.ImageBlockData;
import club.miletor.android.blocks.blocktypes.InterfaceBlockType;

import java.util.function.UnaryOperator;

/**
 * Flips the anchor state of the block whose id equals blockId: None and Priority become Normal,
 * and Normal becomes Priority. Any other block, and null, is returned unchanged.
 */
public final class BlockArchStateToggler implements UnaryOperator {
    public final long blockId;

    public BlockArchStateToggler(long j) {
        this.blockId = j;
    }

    @Override
    public final Object apply(Object obj) {
        InterfaceBlockType.Companion.BlockArchState blockArchState;
        InterfaceBlockType interfaceBlockType = (InterfaceBlockType) obj;
        if ((interfaceBlockType instanceof ArticleBlockData) && ((ArticleBlockData) interfaceBlockType).blockId.value == this.blockId) {
            ArticleBlockData articleBlockData = (ArticleBlockData) interfaceBlockType;
            InterfaceBlockType.Companion.BlockArchState blockArchState2 = articleBlockData.anchorState;
            switch (blockArchState2) {
                case None:
                case Priority:
                    blockArchState = InterfaceBlockType.Companion.BlockArchState.Normal;
                    break;
                case Normal:
                    blockArchState = InterfaceBlockType.Companion.BlockArchState.Priority;
                    break;
                default:
                    // An unexpected state reaches noWhenBranchMatched; null is returned only if
                    // that call returns.
                    WhenErrors.noWhenBranchMatched();
                    return null;
            }
            interfaceBlockType = ArticleBlockData.copyWithDefaults(articleBlockData, false, null, null, null, 0, null, false, null, 0.0f, null, 0, null, null, null, null, null, null, blockArchState, 262143);
        }
        // This check follows the article branch as a separate if, not an else. It therefore sees
        // the value that branch may have replaced.
        if ((interfaceBlockType instanceof ImageBlockData) && ((ImageBlockData) interfaceBlockType).blockId.value == this.blockId) {
            ImageBlockData imageBlockData = (ImageBlockData) interfaceBlockType;
            InterfaceBlockType.Companion.BlockArchState blockArchState3 = imageBlockData.anchorState;
            switch (blockArchState3) {
                case None:
                case Priority:
                    blockArchState = InterfaceBlockType.Companion.BlockArchState.Normal;
                    break;
                case Normal:
                    blockArchState = InterfaceBlockType.Companion.BlockArchState.Priority;
                    break;
                default:
                    WhenErrors.noWhenBranchMatched();
                    return null;
            }
            interfaceBlockType = ImageBlockData.copyWithDefaults(imageBlockData, false, null, null, null, null, null, 0, 0.0f, null, false, null, null, null, blockArchState, 16383);
        }
        return interfaceBlockType;
    }
}
