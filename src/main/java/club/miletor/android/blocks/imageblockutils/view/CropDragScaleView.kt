/*
 * Shows a crop frame that the user resizes by its edges or corners, or moves by its interior,
 * inside a FrameLayout parent, with its position kept in its own layout params. On ACTION_DOWN,
 * onTouch copies the view's bounds into working fields and sorts the touch point into a mode. Each
 * ACTION_MOVE passes the raw pointer delta to the drag*Edge helpers, or to a plain translation,
 * which accept a step only if the size stays above minSize and the frame overhangs the parent by
 * less than edgeMargin. Accepted bounds go to the layout params, to the clip path of the parent's
 * CustomDrawable background so the dimming leaves a hole there, and to onViewDragging.
 */
package club.miletor.android.blocks.imageblockutils.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import club.miletor.android.R
import club.miletor.android.getThemeColor

import com.blankj.utilcode.util.SizeUtils

class CropDragScaleView : View, View.OnTouchListener {
    /**
     * Screen-space pointer position from the previous event. Raw coordinates keep the delta
     * independent of the view moving under the finger.
     */
    private var lastRawX = 0
    private var lastRawY = 0
    /**
     * Working copy of the frame bounds in parent coordinates. ACTION_DOWN seeds it, and each move
     * writes it back to the layout params.
     */
    private var viewLeft = 0
    private var viewWidth = 0
    private var viewTop = 0
    private var viewHeight = 0
    /**
     * 0 means no drag, 1 top, 2 left, 3 right, 4 bottom, 5 top-left, 6 top-right, 7 bottom-left, 8
     * bottom-right, 9 move the whole frame.
     */
    private var touchMode = 0
    /**
     * How far, in pixels, the frame may extend past any side of the parent.
     */
    private val edgeMargin = SizeUtils.dp2px(10f)
    private val cornerLength = SizeUtils.dp2px(16f)
    /**
     * Inset between the view bounds and the drawn rectangle. A band of 2 * clickArea along each
     * side is the grab zone for edges and corners.
     */
    var clickArea = SizeUtils.dp2px(12f).toFloat()
    /**
     * When null, onDraw uses the theme colour colorImageMark.
     */
    var selectBoxesColor: Int? = null
    private val paint = Paint()
    private val strokeWidth = SizeUtils.dp2px(2f)
    /**
     * Width and height must stay strictly greater than this after any resize.
     */
    val minSize = SizeUtils.dp2px(94f)
    /**
     * Receives the full view bounds in parent coordinates after every move while a mode is active.
     */
    var onViewDragging: ((Rect) -> Unit)? = null
    /**
     * Read only on ACTION_DOWN, to decide whether the parent's dimming is hidden during the drag.
     */
    private var transparent = true

    constructor(context: Context) : super(context) {
        setOnTouchListener(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setOnTouchListener(this)
    }

    /**
     * Moves the left edge and keeps the right edge in place. Example: left 50, width 300, delta
     * -20 gives left 30, width 320. A step that fails either check is dropped whole, not clamped.
     */
    private fun dragLeftEdge(dragRawEdgeLeftDistance: Int) {
        if (viewWidth - dragRawEdgeLeftDistance > minSize
            && viewLeft + dragRawEdgeLeftDistance > -edgeMargin
        ) {
            viewLeft += dragRawEdgeLeftDistance
            viewWidth -= dragRawEdgeLeftDistance
        }
    }

    /**
     * Changes only the width. The right edge may reach at most edgeMargin past the parent's width.
     */
    private fun dragRightEdge(dragRawEdgeRightDistance: Int) {
        if (viewWidth + dragRawEdgeRightDistance > minSize &&
            (parent as FrameLayout).width - (viewWidth + dragRawEdgeRightDistance + viewLeft) > -edgeMargin
        ) {
            viewWidth += dragRawEdgeRightDistance
        }
    }

    /**
     * Vertical twin of dragLeftEdge: the top moves and the bottom stays in place.
     */
    private fun dragTopEdge(dragRawEdgeTopDistance: Int) {
        if (viewHeight - dragRawEdgeTopDistance > minSize && viewTop + dragRawEdgeTopDistance > -edgeMargin) {
            viewTop += dragRawEdgeTopDistance
            viewHeight -= dragRawEdgeTopDistance
        }
    }

    /**
     * Changes only the height, limited by the parent's height plus edgeMargin.
     */
    private fun dragBottomEdge(dragRawEdgeBottomDistance: Int) {
        if (viewHeight + dragRawEdgeBottomDistance > minSize
            && (parent as FrameLayout).height - (viewHeight + dragRawEdgeBottomDistance + viewTop) > -edgeMargin
        ) {
            viewHeight += dragRawEdgeBottomDistance
        }
    }

    override fun onDraw(c: Canvas) {

        super.onDraw(c)
        paint.strokeWidth = strokeWidth.toFloat()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        // The colour is resolved on every draw, so a new selectBoxesColor shows after the next
        // invalidate.
        paint.color = selectBoxesColor ?: context.getThemeColor(R.attr.colorImageMark)

        //实线选框
        c.drawRect(
            clickArea,
            clickArea,
            width - clickArea,
            height - clickArea, paint
        )

        //四角加粗
        paint.strokeWidth = paint.strokeWidth * 2f
        //左上
        c.drawLine(
            clickArea - paint.strokeWidth,
            clickArea - strokeWidth,
            cornerLength + clickArea,
            clickArea - strokeWidth,
            paint
        )
        // The paint stroke is now 2 * strokeWidth. Centring this vertical bar half a paint stroke
        // left of clickArea puts it just outside the thin frame line.
        c.drawLine(
            clickArea - paint.strokeWidth / 2,
            clickArea - strokeWidth,
            clickArea - paint.strokeWidth / 2,
            cornerLength + clickArea,
            paint
        )

        //右上
        c.drawLine(
            width - clickArea - cornerLength,
            clickArea - strokeWidth,
            width - clickArea + paint.strokeWidth,
            clickArea - strokeWidth,
            paint
        )
        c.drawLine(
            width - clickArea + paint.strokeWidth / 2,
            clickArea - strokeWidth,
            width - clickArea + paint.strokeWidth / 2,
            cornerLength + clickArea,
            paint
        )


        // Bottom-left corner, a mirror of the top-left one: it is offset by strokeWidth below
        // height - clickArea.
        c.drawLine(
            clickArea - paint.strokeWidth,
            height - clickArea + strokeWidth,
            cornerLength + clickArea,
            height - clickArea + strokeWidth,
            paint
        )
        c.drawLine(
            clickArea - paint.strokeWidth / 2,
            height - clickArea - cornerLength,
            clickArea - paint.strokeWidth / 2,
            height - clickArea + strokeWidth,
            paint
        )


        c.drawLine(
            width - clickArea - cornerLength,
            height - clickArea + strokeWidth,
            width - clickArea + paint.strokeWidth,
            height - clickArea + strokeWidth,
            paint
        )
        c.drawLine(
            width - clickArea + paint.strokeWidth / 2,
            height - clickArea - cornerLength,
            width - clickArea + paint.strokeWidth / 2,
            height - clickArea + strokeWidth,
            paint
        )


        // Thin centre cross at a third of the frame stroke. Integer division puts it on whole
        // pixels.
        paint.strokeWidth = strokeWidth / 3f
        // 画内横线
        c.drawLine(
            clickArea,
            (height / 2).toFloat(),
            width - clickArea,
            (height / 2).toFloat(),
            paint
        )

        // 画内竖线
        c.drawLine(
            (width / 2).toFloat(),
            clickArea,
            (width / 2).toFloat(),
            height - clickArea,
            paint
        )
    }

    /**
     * Returns false only for an ACTION_DOWN outside every zone. In that case the background is
     * left alone and invalidate is skipped.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Working bounds are seeded here, so every gesture starts from the current layout.
                viewLeft = v.left
                viewTop = v.top
                viewWidth = v.width
                viewHeight = v.height
                lastRawY = event.rawY.toInt()
                lastRawX = event.rawX.toInt()
                //拖拽的位置是否可以拖动一端
                val x = event.x.toInt()
                val y = event.y.toInt()
                val left = v.left
                val right = v.right
                val bottom = v.bottom
                val top = v.top
                val width = right - left
                val height = bottom - top
                // Corners are tested before edges, so they win. Example: clickArea 36, size
                // 600x400. Touch (20,20) gives 5, and (20,200) gives 2. Points exactly on a 2 *
                // clickArea line, such as (72,200), match nothing and give 0.
                touchMode =
                    if (x < 2 * clickArea && y < 2 * clickArea) 5 else if (width - x < 2 * clickArea && y < 2 * clickArea) 6 else if (x < 2 * clickArea && height - y < 2 * clickArea) 7 else if (width - x < 2 * clickArea && height - y < 2 * clickArea) 8 else if (x > 2 * clickArea && x < width - 2 * clickArea && y < 2 * clickArea) 1 else if (x > 2 * clickArea && x < width - 2 * clickArea && y > height - 2 * clickArea) 4 else if (x < 2 * clickArea && y > 2 * clickArea && y < height - 2 * clickArea) 2 else if (x > width - 2 * clickArea && y > 2 * clickArea && y < height - 2 * clickArea) 3 else if (x > 2 * clickArea && x < width - 2 * clickArea && y > 2 * clickArea && y < height - 2 * clickArea) 9 else 0

                // Returns before the background is touched, so a missed touch doesn't hide the
                // dimming.
                if (touchMode == 0) return false
                // The casts require the parent to be a FrameLayout whose background is a
                // CustomDrawable.
                if (transparent) (parent as FrameLayout).background.let {
                    (it as CustomDrawable).alpha = 0
                    (parent as FrameLayout).invalidate()
                }
            }
            // Restores alpha 200 whether or not transparent was set.
            MotionEvent.ACTION_UP -> {
                touchMode = 0
                (parent as FrameLayout).background.let {
                    (it as CustomDrawable).alpha = 200
                    (parent as FrameLayout).invalidate()
                }
            }

            // Delta in screen pixels since the last event, not since the touch-down.
            MotionEvent.ACTION_MOVE -> {
                val moveRawX = event.rawX.toInt() - lastRawX
                val moveRawY = event.rawY.toInt() - lastRawY

                // Corner modes apply the two axes independently, so one axis may move while the
                // other is rejected.
                when (touchMode) {
                    1 -> dragTopEdge(moveRawY)
                    2 -> dragLeftEdge(moveRawX)
                    3 -> dragRightEdge(moveRawX)
                    4 -> dragBottomEdge(moveRawY)
                    5 -> {
                        dragLeftEdge(moveRawX)
                        dragTopEdge(moveRawY)
                    }
                    6 -> {
                        dragRightEdge(moveRawX)
                        dragTopEdge(moveRawY)
                    }
                    7 -> {
                        dragLeftEdge(moveRawX)
                        dragBottomEdge(moveRawY)
                    }
                    8 -> {
                        dragRightEdge(moveRawX)
                        dragBottomEdge(moveRawY)
                    }
                    // Translation only. Each axis is checked against both sides of the parent.
                    // Example: parent width 1080, viewWidth 500, viewLeft 570, edgeMargin 30. A
                    // move of +20 leaves widthSpace -10 and is accepted. A move of +50 leaves -40
                    // and is rejected.
                    9 -> {
                        val widthSpace =
                            (parent as FrameLayout).width - (viewWidth + (viewLeft + moveRawX))
                        val heightSpace =
                            (parent as FrameLayout).height - (viewHeight + (viewTop + moveRawY))
                        if (widthSpace > -edgeMargin && viewLeft + moveRawX > -edgeMargin) viewLeft += moveRawX
                        if (heightSpace > -edgeMargin && viewTop + moveRawY > -edgeMargin) viewTop += moveRawY
                    }
                }
                // Reassigning layoutParams requests a new layout with the updated margins and
                // size.
                if (touchMode != 0) {
                    val marginParams = (layoutParams as FrameLayout.LayoutParams)
                    marginParams.leftMargin = viewLeft
                    marginParams.topMargin = viewTop
                    marginParams.width = viewWidth
                    marginParams.height = viewHeight
                    layoutParams = marginParams

                    // Built in parent coordinates and inset by clickArea, so the hole in the
                    // parent's dimming matches the drawn frame line.
                    val newClipPath = Path().apply {
                        addRoundRect(
                            (viewLeft + clickArea),
                            (viewTop + clickArea),
                            (viewLeft + viewWidth - clickArea),
                            (viewTop + viewHeight - clickArea),
                            0f,
                            0f,
                            Path.Direction.CW
                        )
                    }

                    (parent as FrameLayout).background.let {
                        (it as CustomDrawable).clipPath = newClipPath
                    }
                    // The reported Rect is the full view, including the clickArea band, not the
                    // drawn inner rectangle.
                    onViewDragging?.invoke(
                        Rect(
                            marginParams.leftMargin,
                            marginParams.topMargin,
                            marginParams.leftMargin + marginParams.width,
                            marginParams.topMargin + marginParams.height
                        )
                    )
                }

                //保存上次移动的位置
                lastRawX = event.rawX.toInt()
                // Saved even when a step was rejected, so rejected movement is dropped rather than
                // carried over.
                lastRawY = event.rawY.toInt()
            }
        }
        invalidate()
        return true
    }

    /**
     * Takes effect at the next ACTION_DOWN.
     */
    fun setTransparent(transparent: Boolean) {
        this.transparent = transparent
    }
}
