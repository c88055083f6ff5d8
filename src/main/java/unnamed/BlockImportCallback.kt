package unnamed

import androidx.lifecycle.lifecycleScope
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hands the blocks that a picker imported to the blocks list. Kind 3 (photos) carries the id of
 * the card the picker was opened for and inserts at the editing row; kind 1 (audio) carries the
 * row the picker was opened from.
 */
class BlockImportCallback(
    private val fragment: BlocksListFragment,
    private val extra: Any?,
    private val kind: Int
) : (List<InterfaceBlockType>) -> Any? {

    constructor(kind: Int, fragment: BlocksListFragment, picked: Pair<*, *>) : this(fragment, picked.second, kind)

    override fun invoke(blocks: List<InterfaceBlockType>): Any? {
        // The import runs on the IO dispatcher; the list and its focus change on the main thread.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            if (kind == 3) {
                val position = fragment.blocksAdapter.editingPosition
                // Photos picked for another card than the one now open are dropped.
                if ((UiUtils.getContextual(fragment) as BlockViewModel.Contextual).cardId == extra) {
                    fragment.submitBlocks(blocks, position)
                } else {
                    fragment.finishImport(position)
                }
            } else {
                fragment.submitBlocks(blocks, extra as Int?)
            }
        }
        return Unit
    }
}
