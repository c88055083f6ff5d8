/*
 * Handles backspace in an empty article editor of the block list by deleting that block and moving
 * editing to the nearest earlier article block. onKey reacts only to a key-down DEL on an empty
 * AREditText. It maps the adapter position to an index in the view model's block list and scans
 * backwards for an ArticleBlockData. It then either updates the view model state directly or
 * deletes through deleteBlock and hands focus to the found block's AREditText.
 */
package unnamed

import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.R
import club.miletor.android.blocks.BlocksListRVAdapter
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.view_holder.editorblock.EditorArticleViewHolder
import club.miletor.android.blocks.withAssignedId
import com.chinalwb.are.AREditText

class EditorBackspaceListener(
    private val holder: EditorArticleViewHolder,
    private val adapter: BlocksListRVAdapter
) : View.OnKeyListener {

    override fun onKey(
        v: View,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Only key-down events are handled; key-up, other actions and a null event return false,
        // so each press acts once.
        if (event?.action != KeyEvent.ACTION_DOWN) return false
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            val text = (v as AREditText).text.toString()
            // Non-empty text returns false below, so the editor performs a normal character
            // delete; an empty editor always consumes the key, even when no block is deleted.
            if (text == "") {
                val deletedPosition = holder.bindingAdapterPosition.let {
                    // When the first adapter item has view type 100, adapter positions run one
                    // ahead of block list indexes. For example, holder position 4 maps to index 3,
                    // and offset 1 maps index i back to adapter position i + 1 for
                    // findViewByPosition.
                    if (it != RecyclerView.NO_POSITION && adapter.getItemViewType(0) == 100) it - 1 else it
                }
                if (deletedPosition != RecyclerView.NO_POSITION) {
                    val offset = if (
                        adapter.getItemViewType(0) == 100
                    ) 1 else 0
                    val recyclerView = adapter.blockRecyclerView
                    val viewModel = adapter.blockViewModel
                    // The loop returns on reaching i = -1, so index -2 is never visited. Reaching
                    // -1 means no earlier article exists, and the block is deleted with the
                    // editing and pending positions cleared.
                    for (i in deletedPosition - 1 downTo -2) {
                        if (i < 0) {
                            adapter.pendingPosition = RecyclerView.NO_POSITION
                            adapter.editingPosition = RecyclerView.NO_POSITION
                            viewModel.deleteBlock(deletedPosition, true)
                            return true
                        }
                        val blockList = viewModel.contextualFlow.value
                            .blockItems
                        // 寻找最近的 article
                        if (blockList[i] is ArticleBlockData) {
                            adapter.editingPosition = i
                            adapter.pendingPosition = i
                            val holder1 = recyclerView
                                ?.layoutManager
                                ?.findViewByPosition(i + offset)
                            val areEditable = holder1?.findViewById<AREditText>(R.id.arEditView)
                            // article 的视图不存在，直接更新数据
                            if (areEditable == null) {
                                val articleBlock = blockList[i]
                                val updatedBlock = withAssignedId(
                                    blockList,
                                    articleBlock,
                                    fixedFlag = false,
                                    randomFlag = true
                                )
                                    .let {
                                        val state = viewModel.contextualState.value
                                        val blockItems = state.blockItems

                                        val items =
                                            if (blockItems.getOrNull(i) != it
                                                && blockItems.getOrNull(i) != null
                                            ) {
                                                val data = ArrayList(blockItems)
                                                data[i] = it
                                                data
                                            } else {
                                                Log.d("blocksViewMode", "修改数据和原数据相同")
                                                null
                                            }
                                        items
                                    }
                                updatedBlock?.apply {
                                    // Index i is always below deletedPosition, so replacing slot i
                                    // first does not shift the index removed here.
                                    removeAt(deletedPosition)
                                    viewModel.contextualState.value =
                                        (viewModel
                                            .contextualState.value
                                                ).copy(blockItems = updatedBlock)
                                }
                            } else {
                                // Focus is cleared before deleting so the removed editor does not
                                // keep it; the found editor then takes focus with the cursor at
                                // the end of its text.
                                recyclerView?.clearFocus()
                                viewModel.deleteBlock(deletedPosition, true)
                                areEditable.requestFocus()
                                areEditable.setSelection(areEditable.text.toString().length)
                            }
                            return true
                        }
                    }
                }
                return true
            }
            return false
        }
        return false
    }
}
