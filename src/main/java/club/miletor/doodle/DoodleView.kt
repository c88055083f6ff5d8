/*
 * Stacks three full-size children: a background layer that draws the committed doodle items, a
 * laser overlay, and a foreground layer that shows the stroke in progress or a cursor tip. Touch
 * events are taken over only while doodleStart is true. Each single-pointer move is mapped into
 * canvas coordinates and then extends the current item's path or pans the canvas. When the tracked
 * pointer lifts, TouchGestureDetector.finishStroke commits the result into doodleItems or
 * laserView. The same item list is also exported to a bitmap and converted to and from a
 * colour-adapted copy for saving.
 */
package club.miletor.doodle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.text.StaticLayout
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import club.miletor.doodle.paintItem.DoodlePen
import club.miletor.doodle.paintItem.Eraser
import club.miletor.doodle.paintItem.InterfaceDoodleItem
import club.miletor.doodle.paintItem.LaserPen
import club.miletor.doodle.paintItem.LaserView
import club.miletor.doodle.paintItem.TextPen
import com.blankj.utilcode.util.SizeUtils
import com.hjq.shape.layout.ShapeFrameLayout
import java.util.Objects
import unnamed.CoroutineGuard

/**
 * 涂鸦view,内含缩放功能，laserpen功能，笔的粗细颜色以及橡皮大小由外部设置，且有文字编辑功能.
 */
class DoodleView(context: Context, attrs: AttributeSet) : ShapeFrameLayout(context, attrs) {

    /**
     * 触点相对笔尖的偏移
     */
    val touchOffset: Int

    /**
     * 文字框相对触点的横向偏移
     */
    internal val textOffsetX: Int

    /**
     * 文字框相对触点的纵向偏移
     */
    internal val textOffsetY: Int

    /**
     * 是否已开始涂鸦
     */
    var doodleStart: Boolean = false

    /**
     * 缩放倍数
     */
    var scale: Float = 1.0f
        /**
         * Only code in this module can change it; it is forced back to 1 when isScale toggles and
         * when a LaserPen becomes current.
         */
        internal set

    /**
     * 为true时激光笔只响应手写笔，其余事件交给子view
     */
    internal var stylusMode: Boolean = false

    /**
     * 无当前笔时是否拖动画布
     */
    var isMove: Boolean = false
        set(value) {
            // Setting the same value again skips the redraw of both layers.
            if (value == field) return
            field = value
            backgroundView.invalidate()
            foregroundView.invalidate()
        }

    /**
     * 是否缩放画布，切换时重置缩放和平移
     */
    var isScale: Boolean = false
        set(value) {
            if (value == field) return
            field = value
            // Toggling in either direction discards zoom and pan, so both layers redraw from an
            // identity matrix.
            scale = 1f
            transX = 0f
            transY = 0f
            transMatrix.reset()
            backgroundView.invalidate()
            foregroundView.invalidate()
        }
    /**
     * Last stroke point in canvas coordinates; each move draws quadTo with this as control point
     * and ends at the midpoint toward the new point, and finishStroke reads it for the closing
     * segment.
     */
    internal var prevX = 0f
    internal var prevY = 0f
    /**
     * Screen position of the previous drag move, null until the first drag; transX/transY are
     * measured from it.
     */
    internal var lastCentreX: Float? = null
    internal var lastCentreY: Float? = null
    /**
     * Cleared when a pointer other than the tracked one lifts.
     */
    internal var pointerX: Float? = null
    internal var pointerY: Float? = null
    /**
     * Its left and top are added to every touch position after dividing by scale, to turn view
     * pixels into canvas coordinates.
     */
    var clipBoundsCanvas = Rect()
    var touchCentreX = 0f
    var touchCentreY = 0f
    /**
     * Per-move drag delta in view pixels, not a running total; updateTransform posts it onto
     * transMatrix, which holds the accumulated pan.
     */
    var transX = 0f
    var transY = 0f
    val transMatrix = Matrix()
    /**
     * Scale factor posted around the touch centre by updateTransform; the drag path sets it to 1
     * so that only translation is applied.
     */
    var pendingScale: Float = 1f
    /**
     * Committed items in drawing order; finishStroke appends copies and setDoodleData replaces the
     * whole list.
     */
    var doodleItems = arrayListOf<InterfaceDoodleItem>()

    /** Receives a copy of each finished laser stroke (the card editor's slide selection reads its text from it). */
    var onStrokeEnd: ((android.graphics.Path) -> Unit)? = null

    /**
     * 用户橡皮尺寸
     */
    var eraserSize: Float = SizeUtils.dp2px(32f).toFloat()

    /**
     * 按缩放换算后的橡皮宽度
     */
    var eraserWidth: Float
        get() = eraserSize / scale
        set(value) {
            // Stores the raw size, while the getter divides by scale, so at scale 2 setting 40
            // reads back as 20.
            eraserSize = value
        }

    /**
     * 当前笔，默认为[LaserPen]，为null时拖动画布
     */
    var currentDoodleItem: InterfaceDoodleItem? = LaserPen()
        set(value) {
            field = value
            // Only a LaserPen resets the zoom; other items keep the current scale.
            if (value != null && value is LaserPen) {
                scale = 1f
                backgroundView.invalidate()
                foregroundView.invalidate()
            }
        }

    /**
     * These are declared before the init block, so they already exist when init adds them as
     * children.
     */
    internal val foregroundView = ForegroundView(this, context)
    internal val backgroundView = BackgroundView(this, context)
    val laserView = LaserView(context)

    /**
     * 将全部涂鸦导出为bitmap，背景在夜间模式下为nightColor，否则为dayColor
     */
    fun exportBitmap(nightColor: Int, dayColor: Int): Bitmap? {
        //当前画面的分布left，top，right，bottom
        var paintedRegion = RectF()

        //将每条线的edge尽量采样包含
        doodleItems.forEach {
            // Builds the union of every item's on-canvas bounds, which decides the size and
            // position of the exported image.
            when (it) {
                is DoodlePen -> {
                    // Bounds are grown by the stroke width on each side so thick lines are not
                    // cut, e.g. path bounds 100..200 with stroke 10 become 90..210.
                    val edge = RectF()
                    val paintPart = it.paint
                    it.path.computeBounds(edge, false)
                    edge.set(
                        edge.left - paintPart.strokeWidth,
                        edge.top - paintPart.strokeWidth,
                        edge.right + paintPart.strokeWidth,
                        edge.bottom + paintPart.strokeWidth
                    )
                    paintedRegion.union(edge)
                }
                is Eraser -> {
                    val edge = RectF()
                    it.path.computeBounds(edge, false)
                    edge.set(
                        edge.left,
                        edge.top,
                        edge.right,
                        edge.bottom
                    )
                    paintedRegion.union(edge)
                }
                is TextPen -> {
                    val edge = RectF()
                    // The text box is as wide as its widest layout line and as tall as the layout,
                    // placed at the item's offsetX/offsetY; with no layout the edge stays empty.
                    if (it.layout?.width != null) {
                        var w = 0f
                        for (i in 0 until (it.layout?.lineCount ?: 0)) {
                            (it.layout?.getLineWidth(i) ?: 0f).let { lw ->
                                if (lw > w) w = lw
                            }
                        }
                        val textPart = it
                        edge.set(
                            textPart.offsetX,
                            textPart.offsetY,
                            w + textPart.offsetX,
                            (it.layout?.height ?: 0) + textPart.offsetY
                        )

                    }
                    // RectF.union ignores an empty rectangle, so items without area do not shift
                    // the region.
                    paintedRegion.union(edge)
                }
                is LaserPen -> {}
            }
        }
        //当有边界时提取图片.
        if (paintedRegion.isEmpty) {
            CoroutineGuard.showToast("图片导出失败！")
            return null
        }
        //缩放前的图片尺寸
        var bw = paintedRegion.width()
        var bh = paintedRegion.height()

        var imageScale = 1f

        var offsetX = 0f
        var offsetY = 0f
        // Regions with a side reaching 1080 wide or 1920 tall keep their size unless a side
        // exceeds 3000. Smaller ones are centred on a 1080x1920 page: 500x800 gets offsets 290 and
        // 560. For 1200x4000 the factor is 3000/4000 = 0.75, giving 900x3000.
        if (bw >= 1080 || bh >= 1920) {
            if (bh > 3000 || bw > 3000) {
                // Divides by the larger side so that side ends at exactly 3000.
                val scaleCoefficient = 3000 / (if (bh > bw) bh else bw)
                imageScale = scaleCoefficient
                bw *= scaleCoefficient
                bh *= scaleCoefficient
            }
        } else {
            offsetX = (1080 - bw) / 2
            bw = 1080f
            offsetY = (1920 - bh) / 2
            bh = 1920f
        }

        //将涂鸦和文字画到bitmap上
        val bitmap = Bitmap.createBitmap(
            bw.toInt() + 20 * 8, bh.toInt() + 20 * 8, Bitmap.Config.ARGB_8888
        )
        val isNightMode = Utils.isNightMode(context)
        bitmap.eraseColor(if (isNightMode) nightColor else dayColor)
        val canvas = Canvas(bitmap)
        // Translation is applied before scaling, so a canvas point p lands at translate +
        // imageScale·p, which puts the region's top-left corner at the margin plus the centring
        // offset.
        canvas.translate(
            paintedRegion.left * -1f * imageScale + (offsetX + 20 * 4),
            paintedRegion.top * -1f * imageScale + (offsetY + 20 * 4)
        )
        canvas.scale(imageScale, imageScale)

        doodleItems.forEach {
            when (it) {
                is DoodlePen -> {
                    it.draw(context, canvas)
                }
                is Eraser -> {
                    //橡皮轨迹用背景色覆盖
                    val color = if (Utils.isNightMode(context)) nightColor else dayColor
                    // The export has a solid background, so the eraser is painted in that colour
                    // with SRC_OVER instead of clearing pixels; this changes the stored item's own
                    // erasePaint.
                    val paint = it.erasePaint
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
                    paint.color = color
                    canvas.drawPath(it.path, paint)
                }
                is TextPen -> {
                    it.draw(context, canvas)
                }
                is LaserPen -> {}
            }
        }
        return bitmap
    }

    /**
     * Properties and init blocks run in declaration order, so gestureHelper, declared further
     * down, does not exist yet here.
     */
    init {
        val attrsList = context.obtainStyledAttributes(
            attrs, R.styleable.DoodleView, 0, 0
        )
        // Dimensions default to 0 and are truncated to whole pixels.
        touchOffset = attrsList.getDimension(
            R.styleable.DoodleView_touchOffset, 0f
        ).toInt()
        textOffsetX = attrsList.getDimension(
            R.styleable.DoodleView_textOffsetX, 0f
        ).toInt()
        textOffsetY = attrsList.getDimension(
            R.styleable.DoodleView_textOffsetY, 0f
        ).toInt()
        attrsList.getResourceId(
            R.styleable.DoodleView_layoutId, 0
        )
        attrsList.recycle()
        // Adding order sets the stacking: background at the bottom, laser strokes above it,
        // foreground on top.
        addView(
            backgroundView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        addView(
            laserView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        addView(
            foregroundView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    private val gestureHelper = GestureHelper(
        Objects.requireNonNull(context), TouchGestureDetector(this)
    )

    /**
     * Posts the pan and then a zoom around the touch centre onto the existing matrix, so the
     * changes accumulate; with pendingScale 1 and transX 5 the content shifts 5 pixels right.
     */
    fun updateTransform() {
        transMatrix.postTranslate(transX, transY)
        transMatrix.mapPoints(floatArrayOf(touchCentreX, touchCentreY))
        transMatrix.postScale(
            pendingScale, pendingScale, touchCentreX, touchCentreY
        )
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While doodling is off, children receive touches normally.
        if (!doodleStart) return super.dispatchTouchEvent(ev)
        // In stylus mode with the laser pen, finger input goes to the children.
        if (currentDoodleItem is LaserPen && stylusMode
            && ev.getToolType(ev.actionIndex) != MotionEvent.TOOL_TYPE_STYLUS
        ) {
            return super.dispatchTouchEvent(ev)
        }
        val helper = gestureHelper
        when (ev.actionMasked) {
            //抬手或取消：跟踪的手指离开时结束本次笔画
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                // Only the tracked pointer ends a stroke; lifting any other pointer leaves the
                // stroke running.
                val pointerId = ev.getPointerId(ev.actionIndex)
                if (pointerId != helper.pointerId) {
                    pointerX = null
                    pointerY = null
                } else {
                    helper.pointerId = null
                    helper.toolType = null
                    helper.startCentreX = null
                    helper.startCentreY = null
                    helper.host.finishStroke(ev)
                }
                helper.pointerCount = ev.pointerCount
            }
            //单指移动：延长当前笔画或拖动画布
            MotionEvent.ACTION_MOVE -> {
                // Moves extend strokes only with one pointer, the tracked one, and while no pinch
                // is in progress.
                if (!helper.scaleDetector.isInProgress && ev.pointerCount == 1
                    && ev.getPointerId(ev.actionIndex) == helper.pointerId
                ) {
                    // The first move after startCentreX and startCentreY are cleared only records the position.
                    if (helper.startCentreY != null && helper.startCentreX != null) {
                        // E.g. x 300, scale 2, clip left 0, touchOffset 40 gives 150 − 20 = 130,
                        // so the stroke lands offset from the finger.
                        val moveX = ev.x / scale + clipBoundsCanvas.left - touchOffset / scale
                        val moveY = ev.y / scale + clipBoundsCanvas.top - touchOffset / scale
                        // With no current item a move pans: transX is the change since the
                        // previous move, and lastCentre is updated afterwards so the next delta
                        // starts here.
                        when (val item = currentDoodleItem) {
                            null -> {
                                if (isMove) {
                                    touchCentreX = ev.x
                                    touchCentreY = ev.y
                                    if (lastCentreX != null && lastCentreY != null) {
                                        transX = touchCentreX - lastCentreX!!
                                        transY = touchCentreY - lastCentreY!!
                                    }
                                }
                                pendingScale = 1f
                                updateTransform()
                                backgroundView.invalidate()
                                lastCentreX = touchCentreX
                                lastCentreY = touchCentreY
                            }
                            is DoodlePen -> {
                                val path = item.path
                                // Only a path that already has a start point is extended. E.g.
                                // previous point (100,100) and new point (120,110) give
                                // quadTo(100,100,110,105), which smooths the line.
                                if (!path.isEmpty) {
                                    path.quadTo(prevX, prevY, (moveX + prevX) / 2, (moveY + prevY) / 2)
                                    foregroundView.setCurrentItem(item)
                                }
                            }
                            is Eraser -> {
                                val path = item.path
                                if (!path.isEmpty) {
                                    path.quadTo(prevX, prevY, (moveX + prevX) / 2, (moveY + prevY) / 2)
                                    foregroundView.startCircleTip(
                                        moveX, moveY, item.cursorPaint, item.erasePaint.strokeWidth
                                    )
                                    // The live eraser is shown by rendering a copy of the list
                                    // plus this eraser in the background, without committing it to
                                    // doodleItems.
                                    val items = ArrayList(doodleItems)
                                    items.add(item)
                                    backgroundView.items = items
                                    backgroundView.invalidate()
                                }
                            }
                            is LaserPen -> {
                                val path = item.path
                                if (!path.isEmpty) {
                                    path.quadTo(prevX, prevY, (moveX + prevX) / 2, (moveY + prevY) / 2)
                                    foregroundView.setCurrentItem(item)
                                }
                            }
                            is TextPen -> {
                                val framePaint = item.framePaint
                                val frameWidth = item.frameWidth
                                // The frame preview sits with its bottom edge at the touch point
                                // and is one text height tall; a stylus places it at the tip,
                                // while a finger shifts it by textOffset/scale.
                                if (stylusMode && ev.getToolType(ev.actionIndex) == MotionEvent.TOOL_TYPE_STYLUS) {
                                    foregroundView.showRoundRectTip(
                                        RectF(
                                            moveX,
                                            moveY - item.getTextHeight(),
                                            frameWidth / scale + moveX,
                                            moveY
                                        ), framePaint
                                    )
                                } else {
                                    foregroundView.showRoundRectTip(
                                        RectF(
                                            textOffsetX / scale + moveX,
                                            textOffsetY / scale + moveY - item.getTextHeight(),
                                            frameWidth / scale + (textOffsetX / scale + moveX),
                                            textOffsetY / scale + moveY
                                        ), framePaint
                                    )
                                }
                            }
                        }
                        // Updated only on moves that were processed, so the next segment starts
                        // here.
                        prevX = moveX
                        prevY = moveY
                    }
                    // Recorded on every qualifying move, so once these are cleared the first move
                    // only sets them.
                    helper.startCentreX = ev.x
                    helper.startCentreY = ev.y
                }
                helper.pointerCount = ev.pointerCount
            }
        }
        // Both detectors see every event after the handling above, and returning true keeps the
        // event from the children.
        helper.gestureDetector.onTouchEvent(ev)
        helper.scaleDetector.onTouchEvent(ev)
        return true
    }

    /**
     * Pens and text come back as copies with colours passed through Utils.adaptColor; erasers and
     * laser pens are added as the same instances.
     */
    fun getDoodleData(): List<InterfaceDoodleItem> {
        val doodleData = ArrayList<InterfaceDoodleItem>()
        doodleItems.forEach {
            when (it) {
                is DoodlePen -> {
                    val paint = it
                    val pen = paint.copy()
                    doodleData.add(pen.withColor(Utils.adaptColor(context, paint.paint.color)))
                }
                is TextPen -> {
                    val paint = it
                    val pen = paint.copy()
                    pen.textPaint.color = Utils.adaptColor(context, paint.textPaint.color)
                    doodleData.add(pen)
                }
                is Eraser, is LaserPen -> {
                    doodleData.add(it)
                }
            }
        }
        return doodleData
    }

    fun setDoodleData(value: List<InterfaceDoodleItem>) {
        val doodleDataView = ArrayList(value)
        var i = -1
        // i tracks the position to replace; ArrayList.set does not count as a structural change,
        // so replacing during forEach is allowed.
        doodleDataView.forEach {
            i++
            when (it) {
                is DoodlePen -> {
                    val paint = it
                    val pen = paint.copy()
                    doodleDataView[i] = pen.withColor(Utils.adaptColorInverse(context, paint.paint.color))
                }
                is TextPen -> {
                    val paint = it
                    val pen = paint.copy()
                    // Applies the reverse colour conversion of getDoodleData.
                    pen.textPaint.color = Utils.adaptColorInverse(context, paint.textPaint.color)
                    val originText = pen.layout?.text?.toString()
                    if (null != originText) {
                        // The layout is rebuilt so it uses the converted paint; the Int.MAX_VALUE
                        // width means lines break only at explicit line breaks.
                        pen.layout =
                            StaticLayout.Builder.obtain(
                                originText, 0, originText.length, pen.textPaint, Int.MAX_VALUE
                            ).build()
                    }
                    doodleDataView[i] = pen
                }
                is Eraser, is LaserPen -> {}
            }
        }
        // The view and the background layer share this one list.
        this.doodleItems = doodleDataView
        backgroundView.items = doodleDataView
        backgroundView.invalidate()
    }

    /** Removes every item of the doodle. */
    fun clearDoodle() = setDoodleData(emptyList())
}
