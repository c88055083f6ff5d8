/*
 * Adds feedback on top of the drag handling inherited from DefaultItemTouchCallback: a short
 * vibration and a scale-up animation when a row is picked up, and a tap animation when it is
 * released.
 */
package club.miletor.android.filesystem.user

import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.filesystem.DefaultItemTouchCallback
import club.miletor.android.utils.Util
import club.miletor.android.vibrate2

class EditFormatTouchCallback(private val fragment: EditFormatSortFragment) :
    DefaultItemTouchCallback() {
    override fun clearView(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, holder)
        Util.playFlatTapAnimation(holder.itemView)
    }

    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(holder, actionState)
        // 震动提示
        if (actionState != 0) {
            fragment.requireContext().vibrate2(50L, 20)
            holder?.itemView?.let { Util.playScaleUpTapAnimation(it) }
        }
    }
}
