package unnamed;

import club.miletor.android.R;
import club.miletor.android.blocks.BlockViewModel;
import club.miletor.android.blocks.BlocksListFragment;
import club.miletor.android.blocks.blocktypes.AudioBlockData;
import club.miletor.android.blocks.blocktypes.ImageBlockData;

import kotlin.jvm.functions.Function1;

/**
 * Applies an edited string to the block at position. Kinds 0 and 1 expect an audio block there and
 * any other kind an image block. A mismatched block type or an out-of-range position throws.
 */
public final class BlockTitleUpdater implements Function1 {
    public final byte kind;
    public final BlocksListFragment fragment;
    public final int position;

    @Override
    public final Object invoke(Object obj) {
        int i = this.position;
        BlocksListFragment blocksListFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                String str = (String) obj;
                // Only kind 0 rejects an empty title. It shows a message and leaves the block
                // unchanged, yet still returns TRUE.
                if (str.length() <= 0) {
                    UiUtils.showStringRes(blocksListFragment, R.string.card_edit_block_audio_title_no_empty);
                } else {
                    BlockViewModel viewModel = blocksListFragment.getViewModel();
                    Object block = ((BlockViewModel.Contextual) UiUtils.getContextual(blocksListFragment)).blocks.get(i);
                    viewModel.updateBlock(AudioBlockData.copyWith((AudioBlockData) block, str, null, null, null, null, 0.0F, null, 0.0F, null, 2046), i, false);
                }
                return Boolean.TRUE;
            }
            case 1: {
                String str5 = (String) obj;
                BlockViewModel viewModel2 = blocksListFragment.getViewModel();
                Object block2 = ((BlockViewModel.Contextual) UiUtils.getContextual(blocksListFragment)).blocks.get(i);
                // Unlike kind 0, this value is applied without an empty check.
                viewModel2.updateBlock(AudioBlockData.copyWith((AudioBlockData) block2, null, null, null, null, null, 0.0F, str5, 0.0F, null, 1791), i, false);
                break;
            }
            default: {
                String str9 = (String) obj;
                BlockViewModel viewModel3 = blocksListFragment.getViewModel();
                Object block3 = ((BlockViewModel.Contextual) UiUtils.getContextual(blocksListFragment)).blocks.get(i);
                viewModel3.updateBlock(ImageBlockData.copyWith((ImageBlockData) block3, false, null, null, null, null, null, 0, 0.0F, null, false, str9, null, null, null, 30719), i, false);
                break;
            }
        }
        // Every kind reports TRUE, whether or not the block changed.
        return Boolean.TRUE;
    }

    public BlockTitleUpdater(BlocksListFragment fragment, int position, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
    }
}
