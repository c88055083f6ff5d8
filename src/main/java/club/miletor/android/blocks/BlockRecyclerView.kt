/*
 * Lets the user drag a block to a new slot in a vertical list. While dragFrameLayout is set and
 * dragging is true, each move places an ImageView copy inside that overlay under the finger. It
 * auto-scrolls the list when the copy passes the list's top or bottom, and marks the gap under the
 * finger with a ShapeView line. On release or cancel, endDrag reports the origin and the chosen
 * slot through touchMoveItemClick and clears the overlay. dragPositions, lastTargetPosition and
 * autoScrollJob are shared by the move handling, startAutoScroll and endDrag.
 */
package club.miletor.android.blocks

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.R
import club.miletor.android.blocks.view_holder.BlockViewHolder
import club.miletor.android.getThemeColor
import club.miletor.android.vibrate2
import com.blankj.utilcode.util.SizeUtils
import com.hjq.shape.view.ShapeView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import java.util.concurrent.CancellationException
import kotlin.math.absoluteValue

@ExperimentalSerializationApi
class BlockRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    /**
     * This class only ever clears this flag, in endDrag; while it is true, moves over
     * dragFrameLayout are consumed and never scroll the list by finger.
     */
    var dragging = false
    /**
     * Overlay that holds the dragged image and the hint line; while it is null, every touch goes
     * straight to the RecyclerView's own handling.
     */
    var dragFrameLayout: FrameLayout? = null
    /**
     * Adapter position of the dragged block; it is copied into lastTargetPosition whenever no slot
     * is under the finger, so a drop there reports the same from and to.
     */
    var dragFromPosition: Int? = null
    var touchDownX = 0f
    var touchDownY = 0f
    /**
     * Chosen insertion slot: item.first above an item, item.first + 1 below it; for example,
     * dropping under position 3 gives 4.
     */
    var lastTargetPosition: Int? = null

    // 长按偏移尺寸
    var dragWithViewOffset = 0

    var touchDownClick: ((holder: ViewHolder) -> Unit)? = null
    /**
     * Pairs of adapter position and on-screen rect, rebuilt by getItemPoint and emptied while
     * scrolling.
     */
    private val dragPositions = mutableListOf<Pair<Int, Rect>>()
    /**
     * Pixel size of the hint line built in showDragHint.
     */
    var dragLineW = 0
    var dragLineH = 0

    /**
     * While true, onScrolled chains another smoothScrollBy, so scrolling keeps going until this is
     * cleared.
     */
    var autoScrolling = false
    private var autoScrollJob : Job? = null
    /**
     * Its sign is the direction: startAutoScroll makes it -160 for up and 160 for down.
     */
    private var scrollSpeed = 160

    var dragViewHolder: BlockViewHolder? = null

    private val hintColor = context.getThemeColor(R.attr.colorMoveBlockHintView)

    // 拖动时点击的位置比例
    var dragOffsetRatio: Float = 0f

    /**
     * Called by endDrag with the origin position and the chosen slot.
     */
    var touchMoveItemClick: ((fromPosition: Int, targetPosition: Int) -> Unit)? = null

    // Collects the on-screen bounds of every visible block except the dragged one
    private fun getItemPoint() {
        // Cleared first, so rects from before a scroll are never matched.
        dragPositions.clear()
        this@BlockRecyclerView.adapter?.let { adapter ->
            repeat(adapter.itemCount) { position ->
                this@BlockRecyclerView.findViewHolderForAdapterPosition(position)?.let {
                    val itemView = it.itemView
                    // Only BlockViewHolder rows can be targets, and never the dragged one, so a
                    // block is never dropped onto itself.
                    if (it is BlockViewHolder && it != dragViewHolder) {
                        val pt = IntArray(2)
                        itemView.getLocationOnScreen(pt)
                        // Screen coordinates, so they compare directly with rawX and rawY; each
                        // rect is grown by SizeUtils.dp2px(2f) above and below.
                        dragPositions.add(position to Rect(
                            pt[0],
                            pt[1] - SizeUtils.dp2px(2f),
                            pt[0] + itemView.width,
                            pt[1] + itemView.height + SizeUtils.dp2px(2f),
                        ))
                    }
                }
            }
        }
    }

    // 拦截处理touch事件
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        dragFrameLayout?.let {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 记录下初始位置
                    touchDownX = ev.rawX
                    touchDownY = ev.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    if (dragging) {
                        // If the overlay has no ImageView yet, the move is still consumed.
                        val children = it.children.filterIsInstance<ImageView>().firstOrNull()
                                ?: return true
                        val parentLoc = IntArray(2)
                        it.getLocationOnScreen(parentLoc)
                        val layoutParams = children.layoutParams as FrameLayout.LayoutParams
                        // Keeps the grabbed point under the finger; for example, rawX 500, overlay
                        // at x 0, width 400 and ratio 0.25 give a left margin of 400. The top
                        // margin puts the image's top at the finger.
                        layoutParams.leftMargin = ev.rawX.toInt() - parentLoc[0] - (layoutParams.width * dragOffsetRatio).toInt()
                        layoutParams.topMargin = ev.rawY.toInt() - parentLoc[1]
                        children.layoutParams = layoutParams
                        // Image top above the list's top (shifted by dragWithViewOffset): for
                        // example, top 100, offset 0 and margin 80 give 20 > 0, so it scrolls up.
                        // Returning skips the slot search.
                        if (top + dragWithViewOffset - layoutParams.topMargin > 0) {
                            startAutoScroll(it, true)
                            return true
                        }
                        // For example, bottom 1500 with margin 1600 gives -100, so it scrolls
                        // down.
                        if (bottom + dragWithViewOffset - layoutParams.topMargin < 0) {
                            startAutoScroll(it, false)
                            return true
                        }
                        // The finger is back inside, so chained scrolling stops; the job is
                        // awaited and nulled off the touch path so a later startAutoScroll can
                        // launch again.
                        autoScrolling = false
                        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                            try {
                                autoScrollJob?.join()
                            } catch (e: CancellationException) {
                                // Cancellation while waiting is ignored
                            } finally {
                                autoScrollJob = null
                            }
                        }
                        // Rects are only taken while the list is idle; during motion they are
                        // emptied, so no slot is found and the drop resets to the origin.
                        if (this@BlockRecyclerView.scrollState == SCROLL_STATE_IDLE) {
                            this@BlockRecyclerView.getItemPoint()
                        } else {
                            this@BlockRecyclerView.dragPositions.clear()
                        }
                        var target: Pair<Int, Rect>? = null
                        run loop1@ {
                            // The first item whose top or bottom band, SizeUtils.dp2px(16f) tall,
                            // holds the finger wins. Vibration and the hint only update when the
                            // slot changes.
                            dragPositions.forEach { item ->
                                if (
                                    ev.rawX >= item.second.left
                                    && ev.rawX <= item.second.right
                                    && ev.rawY >= item.second.top
                                    && ev.rawY <= item.second.top + SizeUtils.dp2px(16f)
                                ) {
                                    if (lastTargetPosition == null || lastTargetPosition != item.first) {
                                        lastTargetPosition = item.first
                                        context.vibrate2(30L)
                                        showDragHint(it, item.second, true)
                                    }
                                    target = item
                                    return@loop1
                                } else if (
                                    ev.rawX >= item.second.left
                                    && ev.rawX <= item.second.right
                                    && ev.rawY <= item.second.bottom
                                    && ev.rawY >= item.second.bottom - SizeUtils.dp2px(16f)
                                ) {
                                    // The gap between items n and n+1 gives slot n+1 from either
                                    // side, so crossing it neither vibrates nor moves the line
                                    // again.
                                    if (lastTargetPosition == null || lastTargetPosition != (item.first + 1)) {
                                        lastTargetPosition = item.first + 1
                                        context.vibrate2(30L)
                                        showDragHint(it, item.second, false)
                                    }
                                    target = item
                                    return@loop1
                                }
                            }
                        }
                        // No slot is under the finger: the drop falls back to the origin and any
                        // hint line is removed.
                        if (target == null) {
                            lastTargetPosition = dragFromPosition
                            it.children.forEach { v ->
                                if (v is ShapeView) {
                                    it.removeView(v)
                                }
                            }
                        }
                        return true
                    }
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    // endDrag returns false when no drag is running, and the event then passes to
                    // the list.
                    if (endDrag()) {
                        return true
                    }
                }

            }
        }

        return super.dispatchTouchEvent(ev)
    }

    // 实时监听滑动距离，实现在滑入时不停滚动
    override fun onScrolled(dx: Int, dy: Int) {
        // Each scroll callback asks for another 160 px, so auto-scroll runs until autoScrolling is
        // cleared or the list can't move; the base onScrolled is skipped meanwhile.
        if (autoScrolling) {
            smoothScrollBy(0, scrollSpeed)
        } else super.onScrolled(dx, dy)
    }

    // 实现滚动
    fun startAutoScroll(gLayout: FrameLayout, up: Boolean) {
        // Only one launch at a time; the job stays active for its 100 ms delay, so the MOVE events
        // in that window don't launch again.
        if (autoScrollJob != null && autoScrollJob!!.isActive) return

        autoScrollJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            val speed = scrollSpeed.absoluteValue
            scrollSpeed = if (up) {
                -speed
            } else speed
            // Item positions are about to shift, so the line and targets are dropped and a release
            // now puts the block back at its origin.
            gLayout.children.forEach {
                if (it is ShapeView)
                gLayout.removeView(it)
            }
            dragPositions.clear()
            lastTargetPosition = dragFromPosition
            autoScrolling = true
            smoothScrollBy(0, scrollSpeed)
            delay(100)
        }
    }

    fun showDragHint(layout: FrameLayout, rect: Rect, topOrBottom: Boolean) {
        // No hint is shown unless both the origin and the slot are known.
        if (lastTargetPosition == null || dragFromPosition == null) return
        var mLineView = layout.children.firstOrNull { child -> child is ShapeView }

        // 动态创建 lineView
        if (mLineView == null) {
            mLineView = ShapeView(layout.context).apply {
                shapeDrawableBuilder
                    .setSolidColor(hintColor)
                    .setRadius(SizeUtils.dp2px(5f))
                    .intoBackground()
            }
            // Margins are measured against dragFrameLayout's screen position, while the view is
            // added to layout.
            val lineViewLayoutParams = FrameLayout.LayoutParams(dragLineW, dragLineH)
            val frameLayout = dragFrameLayout ?: return
            val parentLoc = IntArray(2)
            frameLayout.getLocationOnScreen(parentLoc)

            lineViewLayoutParams.leftMargin = rect.left - parentLoc[0]
            // Centred on the rect's edge: for example, top 800, overlay at y 200 and dragLineH 6
            // give a margin of 597.
            lineViewLayoutParams.topMargin = if (topOrBottom) {
                rect.top - parentLoc[1] - dragLineH / 2
            } else {
                rect.bottom - parentLoc[1] - dragLineH / 2
            }
            layout.addView(mLineView, lineViewLayoutParams)
        } else {
            val layoutParams = mLineView.layoutParams as FrameLayout.LayoutParams
            val frameLayout = dragFrameLayout ?: return
            val parentLoc = IntArray(2)
            frameLayout.getLocationOnScreen(parentLoc)
            // An existing line is reused; only its width and position are refreshed.
            layoutParams.width = dragLineW
            layoutParams.leftMargin = rect.left - parentLoc[0]
            layoutParams.topMargin = if (topOrBottom) {
                rect.top - parentLoc[1] - dragLineH / 2
            } else {
                rect.bottom - parentLoc[1] - dragLineH / 2
            }
            mLineView.layoutParams = layoutParams
        }
    }

    fun endDrag(): Boolean {
        // Scrolling stops before the drop is reported, whether or not a drag was running.
        autoScrolling = false
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            try {
                autoScrollJob?.join()
            } catch (e: CancellationException) {
                // Cancellation while waiting is ignored
            } finally {
                autoScrollJob = null
            }
        }
        if (dragging) {
            // 两个有效才需要移动位置
            if (dragFromPosition != null && lastTargetPosition != null) {
                // For example, from 2 with slot 5 reports (2, 5).
                touchMoveItemClick?.invoke(dragFromPosition!!, lastTargetPosition!!)
            }
            lastTargetPosition = null
            dragFromPosition = null
            dragOffsetRatio = 0f
            // Removes both the dragged image and the hint line.
            dragFrameLayout?.removeAllViews()
            dragging = false
            dragPositions.clear()

            (parent as ConstraintLayout).setMotionEventSplittingEnabled(true)
        } else return false

        // True tells dispatchTouchEvent to consume the up or cancel event.
        return true
    }
}
