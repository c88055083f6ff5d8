/*
 * Handles gestures on a LaTeX formula block. A confirmed single tap opens the formula edit dialog,
 * filled with the block's stored values. A tap-up is forwarded as a click on the view, a double
 * tap adds an article block below, and a long press starts dragging the row.
 */
package club.miletor.android.blocks

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.findNavController
import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.blocks.view_holder.editorblock.EditorLaTexViewHolder
import unnamed.UiUtils

class LaTexGestureListener(
    private val view: View,
    private val adapter: BlocksListRVAdapter,
    private val holder: EditorLaTexViewHolder,
    private val longPressHolder: EditorLaTexViewHolder,
    private val singleTapHolder: EditorLaTexViewHolder
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent) = true
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        view.performClick()
        return true
    }
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // The position is read when the tap is confirmed, so it follows any moves of the row. A
        // position of -1 or one past the end makes getOrNull below return null, and no dialog
        // opens.
        val p = singleTapHolder.bindingAdapterPosition
        adapter.blocksFragment.run {
            val navController = findNavController()
            // Navigation happens only while the list is the current destination. A tap arriving
            // while another destination, such as the dialog, is on top therefore does not navigate
            // again.
            if (navController.currentDestination?.id == R.id.blocksListFragment) {
                ((UiUtils.getContextual(this) as BlockViewModel.Contextual).blockItems.getOrNull(p) as? LaTexBlockData)?.run {
                    // Passes the block position, false, the formula, color, font size and centring
                    // flag. A block whose formula is null returns from run and opens no dialog.
                    navController.navigate(
                        BlocksListFragmentDirections.actionBlocksListFragmentToLaTexEditDialogFragment(
                            p,
                            false,
                            formula ?: return@run,
                            color,
                            fontSize,
                            center
                        )
                    )
                }
            }
        }
        return true
    }
    override fun onDoubleTap(e: MotionEvent) = true.also {
        adapter.addArticleBlock(holder.bindingAdapterPosition + 1)
    }
    override fun onLongPress(e: MotionEvent) = with(longPressHolder.itemView) {
        adapter.startDragPreview(this, longPressHolder, e.x / width)
    }
}
