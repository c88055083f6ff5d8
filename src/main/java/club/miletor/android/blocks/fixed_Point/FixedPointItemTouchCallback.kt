package club.miletor.android.blocks.fixed_Point

import androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_IDLE
import androidx.recyclerview.widget.RecyclerView

import club.miletor.android.filesystem.DefaultItemTouchCallback
import club.miletor.android.utils.Util
import club.miletor.android.vibrate2

import com.drake.brv.BindingAdapter

/**
 * 定点记录项拖动触摸回调
 *
 * 主要用于处理定点记录项的拖放排序功能，当用户拖动定点记录项改变顺序时，
 * 此类负责处理拖动过程中的视觉反馈（如缩放动画）和触觉反馈（如震动）。
 *
 * @property fragment 关联的定点编辑对话框 Fragment
 * @property adapter 使用的 BindingAdapter，用于获取最新的数据模型列表
 */
class FixedPointItemTouchCallback(
    private val fragment: FixedPointEditDialogFragment,
    private val adapter: BindingAdapter
): DefaultItemTouchCallback() {
    /**
     * 处理清除拖动视图
     *
     * 当拖动操作完成后调用，应用平坦点击动画效果。
     * 同时更新 ViewModel 中的定点列表数据，确保列表顺序与 UI 保持一致。
     *
     * @param recyclerView 定点记录列表的 RecyclerView
     * @param viewHolder 被拖动的视图持有者
     */
    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)
        Util.playFlatTapAnimation(viewHolder.itemView)
        // Copying the adapter models into a new ArrayList gives the view model its own list in the
        // dragged order.
        @Suppress("UNCHECKED_CAST")
        fragment.fixedPointViewModel.items.value = ArrayList(adapter.models as List<FixedPointData>)
    }

    /**
     * 处理选中状态改变
     *
     * 当用户开始或结束拖动定点记录项时调用。
     * 操作状态不是 ACTION_STATE_IDLE 时：
     * - 触发震动反馈
     * - 应用缩放动画效果
     *
     * @param viewHolder 当前被操作的定点记录项视图持有者
     * @param actionState 当前的操作状态
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // This runs only when a drag or swipe starts. On release ItemTouchHelper reports
        // ACTION_STATE_IDLE with a null viewHolder, which gets no vibration or animation.
        if (actionState != ACTION_STATE_IDLE) {
            vibrate2(fragment.requireContext(),50)
            viewHolder?.let {
                Util.playTapScaleAnimation(
                    it.itemView
                )
            }
        }
    }
}
