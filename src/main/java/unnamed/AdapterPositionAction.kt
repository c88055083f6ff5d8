package unnamed

import club.miletor.android.blocks.BlocksListRVAdapter
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.LaTexBlockData

/**
 * The reverse-text dialog's confirm action for the block at [position]: kind 0 for a text block,
 * kind 1 for a formula block. The text becomes the block's reverseContent; the replacement skips
 * auto-save, as for image blocks (ByteSwitchFunction kind 20).
 */
class AdapterPositionAction(
    private val kind: Byte,
    private val adapter: BlocksListRVAdapter?,
    private val position: Int
) : (String) -> Any? {
    override fun invoke(text: String): Any? {
        // With no adapter nothing is replaced, but true is still returned.
        val blockViewModel = adapter?.blockViewModel ?: return true
        val block = blockViewModel.contextualFlow.value.blockItems[position]
        val replaced = if (kind == 0.toByte()) {
            (block as ArticleBlockData).copy(reverseContent = text)
        } else {
            (block as LaTexBlockData).copy(reverseContent = text)
        }
        blockViewModel.replaceBlock(replaced, position, performSaveEntity = false)
        return true
    }
}
