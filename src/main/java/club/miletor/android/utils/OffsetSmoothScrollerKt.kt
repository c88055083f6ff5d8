/*
 * Smooth-scrolls a RecyclerView so the item at the given position lands at its start edge. It does
 * nothing unless the layout manager is a LinearLayoutManager.
 */
@file:JvmName("OffsetSmoothScrollerKt")

package club.miletor.android.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun scrollToPositionWithOffset(
    recyclerView: RecyclerView,
    position: Int
) {
    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

    // 停止当前滚动和动画
    recyclerView.stopScroll()

    // 创建并配置平滑滚动器
    val scroller = OffsetSmoothScroller(recyclerView.context).apply {
        targetPosition = position
    }

    // 开始平滑滚动
    layoutManager.startSmoothScroll(scroller)
}
