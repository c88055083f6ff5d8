/*
 * Connects drag gestures on the memory details list to the view model. Picking up an item vibrates
 * the device and scales the item up, and releasing it plays a tap animation. Each move writes a
 * reordered list into mutableStateFlow. Adapter positions are one ahead of model indexes because
 * the collector puts a header item at position 0.
 */
package club.miletor.android.filesystem.memory

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.filesystem.DefaultItemTouchCallback
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util
import club.miletor.android.vibrate2

class MemoryDetailsItemTouchCallback(private val fragment: MemoryDetailsFragment) : DefaultItemTouchCallback() {
    override fun clearView(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, holder)
        Util.playFlatTapAnimation(holder.itemView)
    }

    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(holder, actionState)
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            fragment.requireContext().vibrate2(50L, 20)
            holder?.let { Util.playScaleUpTapAnimation(it.itemView) }
        }
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        with(fragment.memoryViewModel) {
            val (memory, mode) = mutableStateFlow.value
            // Subtracting one skips the header, so position 1 maps to index 0.
            val fromIndex = fromPosition - 1
            val toIndex = toPosition - 1

            // 验证当前处于编辑模式且移动有效
            if (mode != true || fromIndex == toIndex) return

            // Moves onto the header or footer give an index outside 0 until size and are ignored.
            if (toIndex >= 0 && toIndex < memory.customMemoryModel.size) {
                // 创建新列表并执行移动
                val newList = memory.customMemoryModel.toMutableList()
                // Upward example: with [a,b,c] and a move from position 3 to 1, a copy of c is
                // inserted at index 0 to give [c',a,b,c], then removeAt(3) drops the old c.
                // Downward example: from position 1 to 3, a copy of a is inserted at index 3 to
                // give [a,b,c,a'], then removeAt(0) leaves [b,c,a'].
                if (fromIndex > toIndex) {
                    // The moved copy gets its reviewTime reset to the current time.
                    newList[fromIndex].copy(reviewTime = TimeUtil.currentTimeMillis()).let { newList.add(toIndex, it) }
                    newList.removeAt(fromPosition)
                } else {
                    newList[fromIndex].copy(reviewTime = TimeUtil.currentTimeMillis()).let { newList.add(toPosition, it) }
                    newList.removeAt(fromIndex)
                }

                // 更新ViewModel状态
                mutableStateFlow.value = mutableStateFlow.value.copy(
                    first = mutableStateFlow.value.first.copy(
                        customMemoryModel = newList
                    )
                )
            }
        }
    }
}
