/*
 * Dispatches a three-argument callback by typeId. Id 0 opens the fixed-point edit dialog for the
 * block being edited in the list fragment, passing the group and card ids, the editing position
 * and the three arguments. Id 1 forwards a throwable to a one-argument function. Any other id
 * closes a shortcut menu after a large enough move.
 */
package unnamed

import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.databinding.FragmentBlocksListBinding
import club.miletor.android.utils.MenuImageView
import club.miletor.android.utils.ShortcutMenuView
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.SizeUtils
import kotlin.math.abs

/**
 * typeId decides how target and the arguments are cast. Any id other than 0 or 1 takes the menu
 * branch, so a mismatched target fails with ClassCastException.
 */
class CallbackFunction3(
    val target: Any,
    val typeId: Byte
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        when (typeId.toInt()) {
            0 -> {
                val receiver = target as BlocksListFragment
                // The arguments are cast by position: p1 is the color string, p2 the width and p3
                // hasDetail, and a null or a wrong type throws.
                val color = p1 as String
                val width = p2 as Int
                val hasDetail = p3 as Int
                val intanceState = receiver.blocksAdapter
                // An editing position of -1 means no block is being edited, and then no dialog
                // opens.
                if (intanceState.editingPosition != -1) {

                    val allowEdit = receiver.findNavController()
                    val isCurrent = allowEdit.currentDestination
                    // The dialog opens only from the block list destination, so a callback that
                    // arrives on another screen does not navigate.
                    if (isCurrent != null && isCurrent.id == R.id.blocksListFragment) {

                        val binding = receiver.binding as FragmentBlocksListBinding
                        binding.root.findFocus()?.clearFocus()
                        val allowAdd = (UiUtils.getContextual(receiver) as BlockViewModel.Contextual).groupId
                        val cardId = (UiUtils.getContextual(receiver) as BlockViewModel.Contextual).cardId
                        // The group and card ids are read from two separate snapshots of the
                        // contextual state, and the last argument is always 0.
                        allowEdit.navigate(HomeNavDirections.actionGlobalFixedPointEditDialogFragment(allowAdd, cardId, receiver.blocksAdapter.editingPosition, hasDetail, width, color, 0))
                    }

                }
            }
            1 -> {
                val block = target as Function1<Throwable?, Unit>
                // For this id, p2 and p3 are ignored.
                val value = p1 as Throwable
                block.invoke(value)
            }
            else -> {
                val compare = target as ShortcutMenuView
                val matches = p1 as MenuImageView
                val v = p2 as Float
                val newCoordinateSpace = p3 as Float
                // Direction is ignored. A move larger than SizeUtils.dp2px(16f) on either axis closes
                // the menu, and smaller moves keep it open.
                if (abs(v) > SizeUtils.dp2px(16f) || abs(newCoordinateSpace) > SizeUtils.dp2px(16f)) {
                    compare.closeMenu()
                }
            }
        }
    }
}
