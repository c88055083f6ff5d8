/*
 * Adds feedback and persistence to label dragging: the base callback handles the drag itself. This
 * class vibrates and scales the row when a drag or swipe starts and plays a settle animation when
 * the row is released. When the base reports a move, it asks the repository to reorder the two
 * labels by tag id.
 */
package club.miletor.android.filesystem.tag

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.database.entitys.LadleWithArticle
import club.miletor.android.database.entitys.Type
import club.miletor.android.filesystem.DefaultItemTouchCallback
import club.miletor.android.utils.Util
import club.miletor.android.vibrate2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.UiUtils

class TagManageItemTouchCallback(
    private val fragment: TagManageFragment
) : DefaultItemTouchCallback() {

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        Util.playFlatTapAnimation(viewHolder.itemView)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Any non-idle state, drag or swipe, triggers feedback; a null holder skips only the
        // animation.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            fragment.requireContext().vibrate2(50L, 20)
            viewHolder?.let { Util.playTapScaleAnimation(it.itemView) }
        }
    }

    override fun onDrag(from: Any, to: Any) {
        // Runs in the view model's scope on IO, so the write does not depend on the view. Any
        // failure, including a failed cast of either item, is caught and shown on the main thread.
        fragment.tagViewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                val repo = fragment.tagViewModel.fmSystemRepository
                repo.reorderingFmsSystem((from as LadleWithArticle).tag.id, (to as LadleWithArticle).tag.id, Type.Label)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    UiUtils.showError(e)
                }
            }
        }
    }
}
