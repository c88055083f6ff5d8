/*
 * Adds drag feedback to the options list. Picking a row up vibrates and scales it. Dropping it
 * plays a tap animation and hands the adapter's current order to the options view model, so the
 * view model learns the new order only once the row is released.
 */
package club.miletor.android.blocks.options_utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.filesystem.DefaultItemTouchCallback
import club.miletor.android.utils.Util
import club.miletor.android.vibrate2
import com.drake.brv.BindingAdapter

/**
 * Reorders the options of the options dialog by drag; on release the view model takes the
 * dragged order.
 */
class OptionsDragCallback(private val fragment: OptionsDialogFragment) : DefaultItemTouchCallback() {
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        Util.playFlatTapAnimation(viewHolder.itemView)
        // By clearView the adapter's mutable list already holds the dragged order; it is copied so
        // the view model gets its own list.
        val adapter = recyclerView.adapter as? BindingAdapter ?: return
        @Suppress("UNCHECKED_CAST")
        fragment.optionsViewModel.reorderOptions(ArrayList(adapter.mutable as List<OptionsData>))
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Runs when a drag or swipe begins; release arrives as IDLE and gets no feedback here.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            fragment.requireContext().vibrate2(50L, 20)
            viewHolder?.let { Util.playScaleUpTapAnimation(it.itemView) }
        }
    }
}
