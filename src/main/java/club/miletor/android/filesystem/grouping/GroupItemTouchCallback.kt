/*
 * Drag-and-drop behaviour for the group list. A tap-scale animation and a vibration mark when a
 * row is picked up, and a flat-tap animation marks its release. Each drag step is saved through
 * the repository by a coroutine launched on IO in the view model's scope. Any exception from that
 * save is shown as a PopTip on the main thread.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import club.miletor.android.database.entitys.Type
import club.miletor.android.filesystem.DefaultItemTouchCallback
import club.miletor.android.filesystem.grouping.GroupFilterAndGroupFragment.CatalogueData
import club.miletor.android.utils.Util
import club.miletor.android.vibrate2

import com.kongzue.dialogx.dialogs.PopTip

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class GroupItemTouchCallback(val fragment: GroupFilterAndGroupFragment) : DefaultItemTouchCallback() {
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        Util.playFlatTapAnimation(viewHolder.itemView)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // The idle state is reported when a drag or swipe ends, so only the start of an action
        // vibrates and scales the row.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) return
        vibrate2(fragment.requireContext(), 50)
        viewHolder?.itemView?.let {
            Util.playTapScaleAnimation(it)
        }
    }

    override fun onDrag(from: Any, to: Any) {
        // Each onDrag call launches its own coroutine, so a long drag issues one reorder per step.
        fragment.groupViewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                // Both ids are group entity ids, and they are passed with Type.Group.
                fragment.groupViewModel.fmSystemRepository.reorderingFmsSystem(
                    (from as CatalogueData).entity.id,
                    (to as CatalogueData).entity.id,
                    Type.Group,
                )
            } catch (e: Exception) {
                // PopTip is shown on Main; e.message may be null.
                withContext(Dispatchers.Main) {
                    PopTip.show(e.message)
                }
            }
        }
    }
}
