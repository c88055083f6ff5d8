/*
 * Deferred removal of one option from an option block, run when invoked, e.g. as a dialog's
 * confirm action. It reads the block at the holder's current position and drops the option at
 * index. It then writes the remaining list back as JSON content, or deletes the whole block when
 * no option remains.
 */
package club.miletor.android.blocks

import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.blocks.options_utils.OptionsData
import club.miletor.android.blocks.view_holder.editorblock.EditorOptionViewHolder
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

internal class OptionDeleteAction(
    private val adapter: BlocksListRVAdapter,
    private val holder: EditorOptionViewHolder,
    private val index: Int
) : () -> Unit {
    override fun invoke() = adapter.blockViewModel.let {
        // The position is taken at invoke time, so it matches the block even if rows moved after
        // the action was created.
        val p = holder.bindingAdapterPosition
        val cb = index
        if (p >= 0 && cb >= 0) {
            (it.contextualState.value.blockItems.getOrNull(p) as? OptionBlockData)?.run {
                val new = options.toMutableList().also { a ->
                    a.removeAt(cb)
                }
                // Removing the last option removes the whole block
                if (new.isEmpty()) it.deleteBlock(p, false)
                else it.replaceBlock(
                    copy(
                        content = Json.encodeToString(ListSerializer(OptionsData.serializer()), new)
                    ),
                    p,
                    false
                )
            }
        }
    }
}
