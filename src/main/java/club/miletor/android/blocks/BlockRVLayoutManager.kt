package club.miletor.android.blocks

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * recyclerView must be set before scrollToPosition finds a laid-out item, since that path reads it
 * with !!.
 */
// LinearLayoutManager's (Context, orientation, reverse) constructor does not read the context.
class BlockRVLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false) {
    var recyclerView: RecyclerView? = null
    var dragScrollAllowed = false

    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean
    ): Boolean {
        val left: Int = paddingLeft
        val top: Int = paddingTop
        val right: Int = width - paddingRight
        val bottom: Int = height - paddingBottom
        val childLeft: Int = child.left + rect.left - child.scrollX
        val childTop: Int = child.top + rect.top - child.scrollY
        val childRight = childLeft + rect.width()
        val childBottom = childTop + rect.height()
        // offScreenLeft is zero or negative, offScreenRight and offScreenBottom zero or positive.
        val offScreenLeft = Math.min(0, childLeft - left)
        val offScreenRight = Math.max(0, childRight - right)
        val offScreenBottom = Math.max(0, childBottom - bottom)
        // Favor the "start" layout direction over the end when bringing one side or the other
        // of a large rect into view. If we decide to bring in end because start is already
        // visible, limit the scroll such that start won't go out of bounds.
        val dx: Int = if (this.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            if (offScreenRight != 0) {
                offScreenRight
            } else {
                Math.max(offScreenLeft, childRight - right)
            }
        } else {
            if (offScreenLeft != 0) {
                offScreenLeft
            } else {
                // In LTR, a child spanning 50..1200 in a 0..1000 view has offScreenRight 200 but
                // childLeft - left 50, so dx is 50 and its start edge stays visible.
                Math.min(childLeft - left, offScreenRight)
            }
        }
        val dy: Int = offScreenBottom
        return if (dx != 0 || dy != 0) {
            // Vertically only scrolls down to reveal the bottom, never up to reveal the top
            if (immediate) {
                parent.scrollBy(dx, dy)
            } else {
                parent.smoothScrollBy(dx, dy)
            }
            true
        } else {
            false
        }
    }

    override fun scrollToPosition(position: Int) {
        val itemView = findViewByPosition(position)
        // Skip scrolling when the item's top already lies inside the list
        if (itemView != null && itemView.y >= 0 && itemView.y <= recyclerView!!.height) {
            return
        }
        super.scrollToPosition(position)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // While the state is SETTLING, which includes smoothScrollBy animations, vertical scrolls
        // move nothing and report 0 unless dragScrollAllowed is true.
        return if (!dragScrollAllowed && recyclerView?.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            0
        } else super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun onRequestChildFocus(parent: RecyclerView, state: RecyclerView.State, child: View, focused: View?): Boolean {
        // 返回true，阻止子项获取焦点时触发的滚动
        super.onRequestChildFocus(parent, state, child, focused)
        return true
    }
}
