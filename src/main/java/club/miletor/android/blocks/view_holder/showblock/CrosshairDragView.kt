/*
 * Draws two vertical and two horizontal lines that mark a rectangle, each with a rounded handle at
 * its midpoint, and lets the user drag one line at a time. On ACTION_DOWN, onTouchEvent picks the
 * nearest handle center within touchRadius and stores it in activeTarget. Each later move goes
 * through moveHandle, which clamps and truncates the position, redraws, and calls
 * updateMaskLayers. updateMaskLayers copies the rectangle into the holder's SolidHoleDrawable. For
 * top and bottom drags it also tracks, per ImageMaskView, whether the line passed through it, and
 * flips that view's clickFlag when it did. onSizeChanged sets a full-view rectangle the first time
 * and afterwards keeps or clamps the four positions, which are shared with the holder's lastTouchX
 * and lastTouchY.
 */
package club.miletor.android.blocks.view_holder.showblock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import club.miletor.android.blocks.imageblockutils.view.ImageMaskView
import club.miletor.android.vibrate2
import com.blankj.utilcode.util.SizeUtils
import kotlin.math.sqrt

/**
 * 十字双拖动View，可以左右和上下拖动四条线，用于框选一个矩形区域。
 */
class CrosshairDragView(context: Context, set: AttributeSet?)
    : View(context, set, 0) {
    //因为只有一套拖动手柄，所以用一个枚举，记录当前正在拖动哪个
    enum class DragTarget {
        /**
         * NONE means no drag is in progress. ACTION_DOWN on a handle sets one of the other four,
         * and ACTION_UP, ACTION_CANCEL or turning off draggable put it back to NONE.
         */
        NONE, LEFT, RIGHT, TOP, BOTTOM
    }

    var dragRectListener: OnDragRectListener? = null

    //左侧拖动位置
    var leftPosition = 0f

    //右侧拖动位置
    var rightPosition = 0f

    //顶部拖动位置
    var topPosition = 0f

    //底部拖动位置
    var bottomPosition = 0f

    /**
     * Once true, onSizeChanged keeps the current positions instead of resetting them. Setting it
     * back to false makes the next size change reset the rectangle to the full view.
     */
    var initialized =
        false //是否已经初始化过位置，未初始化时设定默认位置，否则在尺寸变化时保持原来位置

    //是否可以拖动,为false时不绘制手柄且不响应触摸
    @get:JvmName("getIsDraggable")
    @set:JvmName("setIsDraggable")
    var draggable = true
        set(value) {
            // The setter acts only on a real change. The JvmName annotations give Java callers
            // getIsDraggable and setIsDraggable instead of the default accessor names.
            if (field != value) {
                field = value
                if (!value) {
                    // 禁用时清除所有拖动状态
                    if (activeTarget != DragTarget.NONE) {
                        activeTarget = DragTarget.NONE
                        // When dragging is turned off mid-gesture, the parent regains the right to
                        // intercept touches here, because onTouchEvent now returns false and never
                        // reaches its own ACTION_UP release.
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
                invalidate()
            }
        }

    //当前正在拖动哪个手柄
    private var activeTarget = DragTarget.NONE

    //判断触摸位置距离目标点小于等于这个距离，则触摸有效
    private val touchRadius = SizeUtils.dp2px(40f).toFloat()

    // 线条距离View边缘的最小距离
    val edgeMargin = SizeUtils.dp2px(0f).toFloat()
    // 相对两条线之间的最小间距
    private val minGap = SizeUtils.dp2px(1f).toFloat()

    /**
     * onDraw sets linePaint.color from this field on every draw, so a new value shows after the
     * next invalidate.
     */
    var lineColor = Color.parseColor("#FF4081")

    //横竖线条颜色，同时作为4个手柄的默认颜色
    private var leftHandleColor = lineColor
    /**
     * Each handle color is copied into its paint at the start of every onDraw, so the setters
     * below only store the value and invalidate.
     */
    private var rightHandleColor = lineColor
    private var topHandleColor = lineColor
    private var bottomHandleColor = lineColor
    /**
     * activeColor replaces both the line color and the handle color of whichever target is being
     * dragged.
     */
    private var activeColor = Color.parseColor("#FFFFFFFF")


    /**
     * Its color is overwritten before each of the four drawLine calls. strokeWidth is 4 raw
     * pixels, not dp.
     */
    val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = lineColor
        strokeWidth = 4f
        style = Paint.Style.STROKE
    }

    // 手柄样式
    private val leftHandlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = leftHandleColor
        style = Paint.Style.FILL
    }
    private val rightHandlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = rightHandleColor
        style = Paint.Style.FILL
    }
    private val topHandlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = topHandleColor
        style = Paint.Style.FILL
    }
    private val bottomHandlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = bottomHandleColor
        style = Paint.Style.FILL
    }

    /**
     * At a density of 3.0, 4dp and 56dp become 12 and 168 pixels, so each handle is a 12 by 168
     * rounded bar centered on its line.
     */
    private val handleWidth = SizeUtils.dp2px(4f).toFloat()
    private val handleLength = SizeUtils.dp2px(56f).toFloat() //手柄长度
    private var handleCornerRadius = SizeUtils.dp2px(4f).toFloat()

    // 绘制手柄时复用的矩形
    private val handleRect = RectF()

    /**
     * There is no invalidate here, so the new color appears at the next redraw, which any drag
     * causes.
     */
    fun setActiveColor(color: Int) {
        activeColor = color
    }

    fun setLeftHandleColor(color: Int) {
        leftHandleColor = color
        invalidate()
    }

    fun setRightHandleColor(color: Int) {
        rightHandleColor = color
        invalidate()
    }

    fun setTopHandleColor(color: Int) {
        topHandleColor = color
        invalidate()
    }

    fun setBottomHandleColor(color: Int) {
        bottomHandleColor = color
        invalidate()
    }

    fun setHandleCornerRadius(radiusPx: Float) {
        handleCornerRadius = radiusPx
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()

        // 绘制纵向线条（左右）
        linePaint.color = if (activeTarget == DragTarget.LEFT) activeColor else lineColor
        // Lines always span the full view and are drawn even when draggable is false. Only the
        // handles below depend on it.
        canvas.drawLine(leftPosition, 0f, leftPosition, h, linePaint)
        linePaint.color = if (activeTarget == DragTarget.RIGHT) activeColor else lineColor
        canvas.drawLine(rightPosition, 0f, rightPosition, h, linePaint)
        // 绘制横向线条（上下）
        linePaint.color = if (activeTarget == DragTarget.TOP) activeColor else lineColor
        canvas.drawLine(0f, topPosition, w, topPosition, linePaint)
        linePaint.color = if (activeTarget == DragTarget.BOTTOM) activeColor else lineColor
        canvas.drawLine(0f, bottomPosition, w, bottomPosition, linePaint)



        // Each handle is centered on its line at the middle of the other axis, the same points
        // onTouchEvent measures distances from. With leftPosition 100, h 600 and the 12 by 168
        // sizes above, the left handle rect is (94, 216, 106, 384).
        if (draggable) {
            // 绘制水平手柄（左右）
            leftHandlePaint.color = if (activeTarget == DragTarget.LEFT) activeColor else leftHandleColor
            // 左手柄 (手柄竖直，横向宽度，纵向长度) → 中心在 (leftPosition, h/2)
            handleRect.set(
                leftPosition - handleWidth / 2,
                h / 2f - handleLength / 2,
                leftPosition + handleWidth / 2,
                h / 2f + handleLength / 2
            )
            // handleRect is reused for all four handles, so no RectF is allocated while drawing.
            canvas.drawRoundRect(handleRect,handleCornerRadius,handleCornerRadius,leftHandlePaint)
            // 右手柄 (同理)
            rightHandlePaint.color = if (activeTarget == DragTarget.RIGHT) activeColor else rightHandleColor
            handleRect.set(
                rightPosition - handleWidth / 2,
                h / 2f - handleLength / 2,
                rightPosition + handleWidth / 2,
                h / 2f + handleLength / 2
            )
            canvas.drawRoundRect(handleRect,handleCornerRadius,handleCornerRadius,rightHandlePaint)
            // 绘制垂直手柄（上下） → 手柄水平，纵向宽度，横向长度
            topHandlePaint.color = if (activeTarget == DragTarget.TOP) activeColor else topHandleColor
            // 顶手柄 → 中心在 (w/2, topPosition)
            handleRect.set(
                w / 2f - handleLength / 2,
                topPosition - handleWidth / 2,
                w / 2f + handleLength / 2,
                topPosition + handleWidth / 2
            )
            canvas.drawRoundRect(handleRect,handleCornerRadius,handleCornerRadius,topHandlePaint)
            // 底手柄 (同理)
            bottomHandlePaint.color = if (activeTarget == DragTarget.BOTTOM) activeColor else bottomHandleColor
            handleRect.set(
                w / 2f - handleLength / 2,
                bottomPosition - handleWidth / 2,
                w / 2f + handleLength / 2,
                bottomPosition + handleWidth / 2
            )
            canvas.drawRoundRect(handleRect,handleCornerRadius,handleCornerRadius,bottomHandlePaint)
        }
    }


    /**
     * Called after each handle move, at drag end and after a size change. target says which line
     * moved, and NONE only updates the hole and the stored previous positions.
     */
    fun updateMaskLayers(target: DragTarget) {
        // Before layout both sizes are zero and there is nothing to map the rectangle onto.
        if (width == 0 || height == 0) return
        dragRectListener?.run {
            val left = leftPosition
            val right = rightPosition
            val top = topPosition
            val bottom = bottomPosition
            // The listener is cast with a plain as, so any listener set on this view has to be an
            // AddMaskLayerListener or this line throws ClassCastException.
            val markHolder = (this as AddMaskLayerListener).holder
            //下面处理图片Mask部分
            if (markHolder.lastTouchX == -1f) {
                // A lastTouchX of -1f means no previous position yet. Seeding it with the current
                // top, and lastTouchY with the current bottom, makes the first comparison see no
                // movement. These two fields hold the previous top and bottom line positions.
                markHolder.lastTouchX = top
                markHolder.lastTouchY = bottom
            }
            (markHolder.imageView.foreground as? SolidHoleDrawable)?.let {
                //更新镂空区域
                it.holeLeft = left
                it.holeTop = top
                it.holeRight = right
                it.holeBottom = bottom
                // The four line positions become the hole edges. If the foreground is not a
                // SolidHoleDrawable this step is skipped, and the mask checks below still run.
                it.hasHole = true
                it.invalidateSelf()
            }
            // Only top and bottom drags test masks. Left and right drags, and NONE, fall into the
            // empty branch.
            when (target) {
                DragTarget.TOP, DragTarget.BOTTOM -> {
                    for (view in markHolder.markBackground.children) {
                        //半透明 Mask对话框 提示区域有重叠
                        if (view is ImageMaskView) {
                            // Masks without FrameLayout params are skipped. The top margin, and
                            // the top margin plus the height, give the vertical band maskTop to
                            // maskBottom that the line is tested against.
                            val lp = view.layoutParams as? FrameLayout.LayoutParams ?: continue
                            val maskTop = lp.topMargin.toFloat()
                            val maskBottom = (lp.height + lp.topMargin).toFloat()

                            //读取上一次这个Mask的状态标记（没有时为0,0）
                            var koordinate = view.tag as? Pair<Int, Int> ?: (0 to 0)
                            // The tag keeps a per-mask state for each line: 0 is outside, 1 is
                            // entered from above, -1 is entered from below. first belongs to the
                            // top line and second to the bottom line, and an untagged mask starts
                            // at (0, 0).
                            var hitLeftLine: Int =
                                koordinate.first //顶部线条相对这个Mask的上一次状态
                            var hitRightLine: Int = koordinate.second //底部线条同理
                            // hit decides whether clickFlag flips. It is true when the line has
                            // passed fully through the band, either in one move or by entering
                            // from one side and leaving by the other.
                            var hit: Boolean // 新点和上一个点的线段是否经过Mask矩形
                            if (target == DragTarget.TOP) {
                                // Example with maskTop 200 and maskBottom 300: top moving from 150
                                // to 250 sets state 1, then 250 to 320 exits below, so hit is true
                                // and the state returns to 0. Going from 250 back to 180 instead
                                // resets to 0 with no hit. A single move from 150 to 320 is caught
                                // right here.
                                hit = when {
                                    (markHolder.lastTouchX < maskTop && top > maskBottom) || (markHolder.lastTouchX > maskBottom && top < maskTop) -> true
                                    else -> false
                                }
                                // 一次移动直接越过整个Mask时，状态归零
                                if (hit) hitLeftLine = 0
                                else when (hitLeftLine) {
                                    -1 -> {
                                        // In state -1 (entered from below), leaving above counts
                                        // as a crossing, while leaving below only resets the
                                        // state.
                                        when {
                                            top < maskTop -> { hitLeftLine = 0; hit = true }
                                            top > maskBottom -> hitLeftLine = 0
                                        }
                                    }
                                    0 -> {
                                        when {
                                            markHolder.lastTouchX < maskTop && top >= maskTop -> hitLeftLine = 1
                                            // top..lastTouchX is non-empty only when the line
                                            // moved up, so this matches an upward move that
                                            // reaches or passes maskBottom, meaning it entered
                                            // from below.
                                            maskBottom in top..markHolder.lastTouchX -> {
                                                hitLeftLine = -1
                                            }
                                        }
                                    }
                                    1 -> {// 线条已进入Mask范围
                                        when {
                                            top > maskBottom -> { hitLeftLine = 0;hit = true }// 从下方穿出,算作碰撞
                                            top < maskTop -> hitLeftLine = 0 // 从上方退出,不算碰撞
                                        }
                                    }
                                }
                            } else {
                                // The bottom line follows the same rules as the top line, using
                                // lastTouchY and the second value of the tag.
                                hit = when {
                                    (markHolder.lastTouchY < maskTop && bottom > maskBottom) || (markHolder.lastTouchY > maskBottom && bottom < maskTop) -> true
                                    else -> false
                                }
                                // 一次移动直接越过整个Mask时，状态归零
                                if (hit) hitRightLine = 0
                                else when (hitRightLine) {
                                    -1 -> {
                                        when {
                                            bottom < maskTop -> { hitRightLine = 0; hit = true }
                                            bottom > maskBottom -> hitRightLine = 0
                                        }
                                    }
                                    0 -> {
                                        when {
                                            markHolder.lastTouchY < maskTop && bottom >= maskTop -> hitRightLine = 1
                                            maskBottom in bottom..markHolder.lastTouchY -> hitRightLine = -1
                                        }
                                    }
                                    1 -> {// 线条已进入Mask范围
                                        when {
                                            bottom > maskBottom -> { hitRightLine = 0; hit = true }
                                            bottom < maskTop -> { hitRightLine = 0;}
                                        }
                                    }
                                }
                            }
                            //保存这个Mask的状态标记 hitLeftLine和hitRightLine
                            view.tag = Pair<Int, Int>(hitLeftLine, hitRightLine)
                            //变更Mask的点击状态,用于改颜色
                            if (hit) {
                                // clickFlag is flipped only when it is non-null, and a null flag
                                // stays null. Every mask is invalidated whether or not it was hit.
                                view.clickFlag?.let { view.clickFlag = !it }
                            }
                            view.invalidate()
                        }
                    }
                }
                else -> {}
            }
            // These are stored after all masks are checked, so every mask in one call compares
            // against the same previous positions.
            markHolder.lastTouchX = top
            markHolder.lastTouchY = bottom
        }
    }

    // 移动拖动手柄，并且处理鼠标触摸点之间线段和Mask的碰撞情况，封装SolidHoleDrawable镂空数据
    private fun moveHandle(target: DragTarget, x: Float, y: Float) {
        val w = width.toFloat()
        val h = height.toFloat()
        // With no size yet the limits below would be meaningless, so the move is dropped.
        if (w <= 0 || h <= 0) return
        //把移动范围限制在 非边缘区域 且,相对边 之间
        val leftLimit = edgeMargin
        val rightLimit = w - edgeMargin
        val topLimit = edgeMargin
        val bottomLimit = h - edgeMargin
        //相对两边之间至少保留minGap
        when (target) {
            // Each line is clamped between the edge margin and its opposite line minus minGap,
            // then truncated to a whole pixel. Example: edgeMargin 0, rightPosition 800, minGap 3:
            // x 900 for LEFT gives coerceIn(0, 797) = 797, and x 120.7 gives 120. coerceIn throws
            // if its lower bound exceeds its upper bound, so the opposite line must sit at least
            // minGap inside the margin.
            DragTarget.LEFT -> leftPosition =
                x.coerceIn(leftLimit, rightPosition - minGap).toInt().toFloat()
            DragTarget.RIGHT -> rightPosition = x.coerceIn(leftPosition + minGap, rightLimit).toInt().toFloat()
            DragTarget.TOP -> topPosition = y.coerceIn(topLimit, bottomPosition - minGap).toInt().toFloat()
            DragTarget.BOTTOM -> bottomPosition = y.coerceIn(topPosition + minGap, bottomLimit).toInt().toFloat()
            DragTarget.NONE -> {}
        }
        // The redraw and the mask update both happen within the same touch event, so the hole
        // follows the finger.
        invalidate()
        updateMaskLayers(target)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0 || h <= 0) return
        val deviation = edgeMargin
        if (!initialized) {
            // 默认选框为整个View
            leftPosition = deviation
            rightPosition = w - deviation
            topPosition = deviation
            bottomPosition = h - deviation
            initialized = true
        }   else if (oldw>0 && oldh>0) {
            // A line within 1px of the old right or bottom edge is treated as pinned and follows
            // the new size. Other lines keep their absolute pixel positions, so they are not
            // scaled, but lines beyond the new bounds are clamped back inside them.
            if (rightPosition >= oldw - deviation - 1f) {
                // Example: the view was 1080 by 600 with the right line at 1080, and the new width
                // is 1200. Since 1080 >= 1079, the right line moves to 1200, while a left line at
                // 100 stays at 100. Shrinking to 900 with the right line at 1000 (not pinned)
                // clamps it to 900.
                rightPosition = w - deviation
            }
            if (bottomPosition >= oldh - deviation - 1f) {
                bottomPosition = h - deviation
            }
            rightPosition = rightPosition.coerceAtMost(w - deviation)
            // maxOf keeps the coerceIn range non-empty when the right line ends up closer than
            // minGap to the margin.
            leftPosition = leftPosition.coerceIn(deviation, maxOf(deviation, rightPosition - minGap))
            bottomPosition = bottomPosition.coerceAtMost(h - deviation)
            topPosition = topPosition.coerceIn(deviation, maxOf(deviation, bottomPosition - minGap))
        }
        //*********************************修改镂空区域的数据*************************
        updateMaskLayers(DragTarget.NONE)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        //不可拖动时，不响应触摸
        if (!draggable) return false
        val x = event.x
        val y = event.y
        val w = width.toFloat()
        val h = height.toFloat()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 找出最近的手柄
                val distances = listOf(
                    DragTarget.LEFT to sqrt((x - leftPosition) * (x - leftPosition) + (y - h / 2) * (y - h / 2)),
                    DragTarget.RIGHT to sqrt((x - rightPosition) * (x - rightPosition) + (y - h / 2) * (y - h / 2)),
                    DragTarget.TOP to sqrt((y - topPosition) * (y - topPosition) + (x - w / 2) * (x - w / 2)),
                    DragTarget.BOTTOM to sqrt((y - bottomPosition) * (y - bottomPosition) + (x - w / 2) * (x - w / 2))
                )
                // minByOrNull on this four-element list never returns null. On equal distances the
                // first in list order wins, so LEFT beats RIGHT and TOP beats BOTTOM. Example: h
                // 600, left line at 100, touch at (120, 310) gives sqrt(400 + 100), about 22.4 px,
                // which is within a 40dp radius.
                val closest = distances.minByOrNull { it.second }
                if (closest != null && closest.second <= touchRadius) {
                    activeTarget = closest.first
                    invalidate()
                    // The touched line jumps straight to the finger on down. activeTarget is set
                    // before the redraw so the handle draws in activeColor.
                    moveHandle(activeTarget, x, y)
                    context.vibrate2(30L, 50)
                    //拖动时阻止父View拦截触摸事件
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }else {
                    activeTarget = DragTarget.NONE
                    // Returning false on down means this view gets no further events of the
                    // gesture, so touches away from handles go to the parent or to views beneath.
                    return false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (activeTarget != DragTarget.NONE) {
                    moveHandle(activeTarget,x,y)
                    return  true
                }else {
                    return  super.onTouchEvent(event)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL-> {
                if (activeTarget !=DragTarget.NONE) {
                    // activeTarget is cleared before invalidate so the released handle draws in
                    // its normal color, while the saved target lets the mask check run once more
                    // at the final position.
                    val lastActiveTarget = activeTarget
                    activeTarget = DragTarget.NONE
                    invalidate()
                    updateMaskLayers(lastActiveTarget)
                    //恢复父View的拦截
                    parent?.requestDisallowInterceptTouchEvent(false)
                    return true
                }else {
                    return  super.onTouchEvent(event)
                }
            }
            else -> return  super.onTouchEvent(event)
        }
    }


    /** The holder hears of a drag's start, of each move of the rect, and of its end. */
    interface OnDragRectListener {
        /**
         * Every method has an empty default body, so an implementer overrides only what it needs.
         */
        fun onStartDrag(target: DragTarget) {}
        fun onDragEnd() {}
        fun onDragRect(left: Float, top: Float, right: Float, bottom: Float) {}
    }
}
