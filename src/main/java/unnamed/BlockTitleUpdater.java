/*
 * Callback that receives a string for the block at a fixed list position and, by the kind byte set
 * at construction, either renames that audio block or writes the string as its audio or image
 * template annotation through the fragment. Every branch returns Boolean.TRUE.
 */
package unnamed;

import club.miletor.android.R;
import club.miletor.android.blocks.BlockViewModelKtKt;
import club.miletor.android.blocks.BlocksListFragment;

import kotlin.jvm.functions.Function1;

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
                // An empty title shows a message and renames nothing; any non-empty string, even a
                // single space, is accepted.
                if (str.length() <= 0) {
                    UiUtils.showStringRes(blocksListFragment, R.string.card_edit_block_audio_title_no_empty);
                } else {
                    BlockViewModelKtKt.renameAudioBlock(blocksListFragment, i, str);
                }
                return Boolean.TRUE;
            }
            case 1: {
                String str5 = (String) obj;
                BlockViewModelKtKt.updateAudioTemplateAnnotation(blocksListFragment, i, str5);
                break;
            }
            // Any kind other than 0 or 1, such as 2 or 9, updates the image annotation.
            default: {
                String str9 = (String) obj;
                BlockViewModelKtKt.updateImageTemplateAnnotation(blocksListFragment, i, str9);
                break;
            }
        }
        return Boolean.TRUE;
    }

    public BlockTitleUpdater(BlocksListFragment fragment, int position, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
    }
}
