package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.utils.PopupDialogManage
import com.chinalwb.are.AREditText

/**
 * Handles click events for UI components in the Blocks List Fragment.
 *
 * @param fragment Reference to the BlocksListFragment.
 * @param mode Selects the action to perform.
 */
class BlockListClickListener(private val fragment: BlocksListFragment, private val mode: Byte) :
    View.OnClickListener {

    /**
     * The mode is fixed when the listener is built, so one instance always performs the same
     * action. Values other than 0 to 3 fall through to the last branch.
     */
    override fun onClick(v: View) {
        when (mode.toInt()) {
            // Undo action in the editor
            0 -> {
                val layoutManager =
                    fragment.binding.documentRecyclerView.layoutManager
                val viewHolder =
                    (layoutManager?.let {
                        it.findViewByPosition(
                            fragment.blocksAdapter.editingPosition
                        )
                    })
                // If no view comes back for editingPosition, or there is no layout manager, the
                // tap does nothing and no toast is shown.
                if (viewHolder != null) {
                    val result = viewHolder.findViewById<AREditText>(
                        R.id.arEditView
                    )?.undo()
                    // The result is Boolean?, so a missing AREditText (null) counts the same as a
                    // failed undo.
                    if (result == true) {
                        // Pending blocks are cleared only after a successful undo.
                        fragment.blockViewModel.pendingBlocks.value = emptyList()
                        val message = fragment.getString(R.string.article_undo_succeed_tips)
                        PopupDialogManage.showToast(message)
                    }
                }
                return
            }

            // Navigate back from the current screen
            1 -> {
                fragment.findNavController().popBackStack()
                return
            }

            // Close the editor, save the list state and pass the inverted edit mode to the view model
            2 -> {
                fragment.closeEditor()
                fragment.popupWindow?.dismiss()
                // The scroll state is saved after the editor closes and before the edit mode
                // flips.
                fragment.listState =
                    (fragment.binding.documentRecyclerView.layoutManager?.onSaveInstanceState())
                // Passes the opposite of the current isEditMode, read before setSelectAll runs.
                fragment.setEditMode(
                    !(UiUtils.getContextual(fragment) as BlockViewModel.Contextual).isEditMode
                )
                return
            }

            // Navigate with the card and group ids while the blocks list is shown
            3 -> {
                val navController = fragment.findNavController()
                // Navigates only when the checked destination id equals blocksListFragment.
                // Otherwise, or when f() yields null, the tap is ignored.
                navController.currentDestination?.let { destinationId ->
                    if (destinationId.id == R.id.blocksListFragment) {
                        // The contextual is cast twice, and both casts must hold.
                        val action = HomeNavDirections.actionGlobalDoubleLinkDialogFragment(
                            (UiUtils.getContextual(fragment) as BlockViewModel.Contextual).cardId,
                            (UiUtils.getContextual(fragment) as BlockViewModel.Contextual).groupId
                        )
                        navController.navigate(action)
                    }
                }
                return
            }

            // Navigate with the card id while the blocks list is shown
            else -> {
                val navController = fragment.findNavController()
                navController.currentDestination?.let { destinationId ->
                    if (destinationId.id == R.id.blocksListFragment) {
                        val action = HomeNavDirections.actionGlobalCardTagFragment(
                            (UiUtils.getContextual(fragment) as BlockViewModel.Contextual).cardId
                        )
                        navController.navigate(action)
                    }
                }
                return
            }
        }
    }
}
