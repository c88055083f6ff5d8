/*
 * Smooth scroller that aligns the target item's start edge with the start of the list on both
 * axes, with the scroll time capped at 100 ms.
 */
package club.miletor.android.utils

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class OffsetSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun calculateTimeForScrolling(dx: Int): Int {
        // Time equals the distance up to 100, e.g. 40 px takes 40 ms and 250 px takes 100 ms.
        return if (dx > 100) {
            100
        } else {
            dx
        }
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // 设定滚动的速度（每个像素的速度）
        return 2f / displayMetrics!!.density // 设置速度值，可以根据需要调整
    }

    override
    fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // Ignores snapPreference and always moves the view start onto the box start.
        return boxStart - viewStart // 计算滚动到目标位置的偏移量
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
