/*
 * Runs one of five block-list actions chosen by funcId, reading and writing the fragment's adapter
 * positions and its block view model. Id 0 starts editing at the end of the list, and 1 and 2 end
 * editing, then refresh the selection with true or false. Id 3 opens the login screen. Any other
 * id saves the article, but only in edit mode, with a vibration and an analytics event.
 */
package unnamed

import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.withAssignedId
import club.miletor.android.databinding.FragmentBlocksListBinding
import club.miletor.android.vibrate2
import com.blankj.utilcode.util.KeyboardUtils
import com.umeng.analytics.MobclickAgent

class BlocksListAction(
    val fragment: BlocksListFragment,
    val funcId: Byte
) : Function0<Unit> {
    override fun invoke() {
        when (funcId.toInt()) {
            0 -> {
                val currentState = UiUtils.getContextual(fragment) as BlockViewModel.Contextual
                if (!currentState.isEditMode) return

                val binding = fragment.binding as FragmentBlocksListBinding
                if (binding.documentRecyclerView.hasFocus()) return

                val currentBlocks = currentState.blockItems
                // An empty blockItems list also takes the insert branch.
                if (currentBlocks.lastOrNull() !is ArticleBlockData) {
                    // The new block goes at index size, so 3 items give position 3, and both
                    // adapter positions point at the block about to be inserted.
                    val newPos = currentBlocks.size
                    fragment.blocksAdapter.apply {
                        editingPosition = newPos
                        pendingPosition = newPos
                    }

                    with(fragment.blockViewModel) {
                        // The insert index is read again from contextualState.value rather than
                        // taken from newPos, so the two match only if the state has not changed in
                        // between.
                        insertBlock(
                            ArticleBlockData(frontContent = "<--style-->[]<-->"),
                            (contextualState.value as BlockViewModel.Contextual).blockItems.size
                        )
                    }
                } else {
                    // When the last block is already an article, editing targets that block, so 3
                    // items give index 2 and no block is added.
                    val lastIndex = currentBlocks.size - 1
                    fragment.blocksAdapter.apply {
                        editingPosition = lastIndex
                        pendingPosition = lastIndex
                    }

                    val contextualFlow = fragment.blockViewModel.contextualState
                    contextualFlow.apply {
                        // This is a compare-and-set loop: if another writer changes the state
                        // between the read and compareAndSet, the loop retries on the fresh value,
                        // so that update is not overwritten.
                        while (true) {
                            val oldValue = contextualFlow.value
                            var current = oldValue as BlockViewModel.Contextual
                            val items = current.blockItems
                            // The list may be empty by the time of this read, and then the state
                            // is written back unchanged.
                            if (items.isNotEmpty()) {
                                val itemIndex = items.size - 1
                                current = current.copy(
                                    blockItems = ArrayList(items).apply {
                                        this[itemIndex] = withAssignedId(items, items[itemIndex], false, true)
                                    }
                                )
                            }
                            if (compareAndSet(oldValue, current)) break
                        }
                    }
                }
            }
            1 -> {
                with(fragment.blocksAdapter) {
                    // Setting both positions to -1 leaves no block marked as being edited.
                    editingPosition = -1
                    pendingPosition = -1
                }
                val binding = fragment.binding as FragmentBlocksListBinding
                // Focus is cleared and the keyboard hidden before the selection refresh, and
                // branch 2 differs from this one only in passing false.
                binding.root.findFocus()?.clearFocus()
                val binding2 = fragment.binding as FragmentBlocksListBinding
                KeyboardUtils.hideSoftInput(binding2.root)
                fragment.blockViewModel.refreshSelection(true)
            }
            2 -> {
                with(fragment.blocksAdapter) {
                    editingPosition = -1
                    pendingPosition = -1
                }
                val binding = fragment.binding as FragmentBlocksListBinding
                binding.root.findFocus()?.clearFocus()
                val binding2 = fragment.binding as FragmentBlocksListBinding
                KeyboardUtils.hideSoftInput(binding2.root)
                fragment.blockViewModel.refreshSelection(false)
            }
            3 -> {
                val login = "false"
                val allowEdit = HomeNavDirections.actionGlobalLoginFragment(login)
                val ctx = fragment.findNavController()
                val target = ctx.currentDestination
                // The app navigates only while the block list is the current destination, so a
                // trigger that arrives after leaving that screen does nothing.
                if (target != null && target.id == R.id.blocksListFragment) {
                    ctx.navigate(allowEdit)
                }
            }
            else -> {
                val currentState = UiUtils.getContextual(fragment) as BlockViewModel.Contextual
                // Outside edit mode nothing happens, not even the vibration or the analytics
                // event.
                if (!currentState.isEditMode) return
                with(fragment.requireContext()) {
                    vibrate2(50L, 30)
                    MobclickAgent.onEvent(App.appContext, "placeholder_template")
                }
                fragment.saveArticleEntity()
            }
        }
    }
}
