/*
 * Function object that opens the soft keyboard on an article holder's edit text, but only when
 * that holder's adapter position equals the adapter's editing position.
 */
package club.miletor.android.blocks

import club.miletor.android.blocks.view_holder.editorblock.EditorArticleViewHolder
import club.miletor.android.utils.Util.showSoftKeyboard

internal class EditingPositionFocusFunction(
    private val adapter: BlocksListRVAdapter
) : (EditorArticleViewHolder) -> Unit {
    override fun invoke(holder: EditorArticleViewHolder) {
        // Only the block currently being edited gets the keyboard
        if (adapter.editingPosition == holder.bindingAdapterPosition)
            holder.editText.showSoftKeyboard()
    }
}
