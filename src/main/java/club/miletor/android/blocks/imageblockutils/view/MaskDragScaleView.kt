/*
 * Draws and handles one resizable rectangle laid over an image inside a FrameLayout, as a colored
 * mask (MASK) or a dashed fixed-point frame (FIXED_POINT), with an optional centered number badge.
 * Position and size live in the view's FrameLayout margins and width/height, and an icon band of
 * iconSize on every side surrounds the actual box. A tap on an unselected view makes it the only
 * selected one and assigns its markId through the listener. In the selected state, corner taps
 * close, open settings, or toggle or report, while drags from the bottom-right corner or the
 * interior resize or move it. On release, updateOneselfRect turns the layout back into the inner
 * box in parent coordinates, and the view removes itself when that box falls outside the parent.
 */
package club.miletor.android.blocks.imageblockutils.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.children
import androidx.lifecycle.findViewTreeLifecycleOwner
import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.vibrate2
import club.miletor.android.blocks.imageblockutils.ImageMaskFragment
import club.miletor.android.blocks.imageblockutils.InterFaceMaskFixed
import club.miletor.android.databinding.FragmentImageMaskBinding
import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.BlockMenuClickListener
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Acts as its own touch listener and as the view interface of the settings popup, so all gesture
 * state lives in the fields below and is shared between calls to onTouch.
 */
@ExperimentalSerializationApi
class MaskDragScaleView : View,
    View.OnTouchListener,
    CommonPopupWindow.ViewInterface {

    /**
     * Expected to be an ImageMaskFragment: onTouch casts it to that type before using its view
     * model, binding and markId helpers.
     */
    var listen: InterfaceDragScale? = null
    /**
     * Size and id of the last badge measurement, so updateTextSize can skip repeated work for the
     * same inputs.
     */
    private var lastWidth = 0F
    private var lastHeight = 0F
    /**
     * Badge number; values below 1 mean undefined and draw no badge. Setting it re-fits the badge
     * text to the current size, which is a no-op before layout because width and height are then
     * 0.
     */
    var markId = 0
        set(value) {
            field = value
            updateTextSize(width.toFloat(), height.toFloat())
            invalidate()
        }

    /**
     * Raw screen position of the finger, reset on each move for drag and resize so dx and dy stay
     * incremental, but kept for corner taps so ACTION_UP can measure total travel.
     */
    private var dragStartRawX = 0 // 记录开始坐标位置
    private var dragStartRawY = 0
    /**
     * Inner box (view bounds minus the icon band) in parent coordinates, updated during a resize
     * or move and written back into the layout params.
     */
    private var dragLeft = 0 // 记录开始坐标位置
    private var dragWidth = 0
    private var dragTop = 0
    private var dragHeight = 0
    /**
     * Corner or area picked on ACTION_DOWN: 17 top-left, 18 top-right, 19 bottom-left, 20
     * bottom-right, 25 interior, 0 when idle.
     */
    private var dragMode = 0
    private val strokePaint = Paint()
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        color = getThemeColor(context, R.attr.colorOnPrimary)
        isFakeBoldText = true
    }
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = getThemeColor(context, R.attr.colorPrimary_0_12)
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    val textBgPaddingH = SizeUtils.dp2px(4F).toInt() // 徽章背景 水平内边距
    val textBgPaddingV = SizeUtils.dp2px(2F).toInt() // 徽章背景 垂直内边距
    /**
     * When set, a MASK draws in the laser-pen color and with alpha 80 while unselected, and its
     * bottom-left icon switches.
     */
    var excreteCardState = false

    /**
     * While true, onTouch returns false at once, so this view ignores every gesture.
     */
    var outerTouching = false
    val radius = SizeUtils.dp2px(2F).toFloat()
    /**
     * Same dp value as iconSize, so a corner hit area matches the icon band it sits in.
     */
    private val touchSlop = SizeUtils.dp2px(24F).toInt()
    val iconSize = SizeUtils.dp2px(24F).toInt()
    private val strokeWidth = SizeUtils.dp2px(1F).toInt()
    /**
     * Parent size cached by updateOneselfRect and used to clamp oneselfRect.
     */
    var fLowLayoutW = 0
    var fLowLayoutH = 0
    /**
     * Inner box in parent coordinates, inset by iconSize and clamped to the parent.
     */
    var oneselfRect = Rect(0, 0, 0, 0)
    /**
     * Smallest inner width or height a bottom-right resize allows.
     */
    val minSize = SizeUtils.dp2px(2F).toInt()
    var maskColor = Color.RED
    private val closeBitmap = AppCompatResources.getDrawable(context, R.drawable.ic_mark_close_24dp)!!.toBitmap()
    private val adjustBitmap = AppCompatResources.getDrawable(context, R.drawable.ic_mark_adjust_24dp)!!.toBitmap()
    private val setBitmap = AppCompatResources.getDrawable(context, R.drawable.ic_mark_set_24dp)!!.toBitmap()
    private val excreteCardBitmap = AppCompatResources.getDrawable(context, R.drawable.ic_mark_excrete_card_24dp)!!.toBitmap()
    private val excreteCardNoBitmap = AppCompatResources.getDrawable(context, R.drawable.ic_mark_excrete_card_no_24dp)!!.toBitmap()
    private val fixedPointBitmap = AppCompatResources.getDrawable(context, R.drawable.ic_mark_fixed_point_image_24dp)!!.toBitmap()
    /**
     * Selected state: true shows the icons and accepts drag, resize and corner taps; false draws
     * only the plain box and waits for a tap to select.
     */
    var touchFlag = true

    /**
     * Starts at -1 in every constructor, so it can never equal markId's default of 0 on the first
     * measurement.
     */
    private var lastMarkId = 0

    private var scaleViewType = ScaleViewType.MASK
    val dragScaleViewId: Int
    val maskFixed: InterFaceMaskFixed?

    constructor(context: android.content.Context,
                maskColor: Int,
                maskFixed: InterFaceMaskFixed?) : this(
        context = context,
        maskColor = maskColor,
        maskFixed = maskFixed,
        scaleViewType = ScaleViewType.MASK,
        dragScaleViewId = 0
    )

    // ScaleViewType = MASK 遮罩固定
    constructor(context: android.content.Context,
                maskColor: Int,
                oneselfRect: Rect,
                flowLayoutW: Int,
                flowLayoutH: Int,
                maskFixed: InterFaceMaskFixed?) : this(
        context = context,
        maskColor = maskColor,
        oneselfRect = oneselfRect,
        flowLayoutW = flowLayoutW,
        flowLayoutH = flowLayoutH,
        maskFixed = maskFixed,
        scaleViewType = ScaleViewType.MASK,
        dragScaleViewId = 0
    )

    /**
     * New views start selected because touchFlag keeps its default of true; the shorter
     * constructors reach this one with type MASK and id 0.
     */
    constructor(context: android.content.Context, maskColor: Int,
                maskFixed: InterFaceMaskFixed?,
                scaleViewType: ScaleViewType,
                dragScaleViewId: Int) : super(context) {
        setOnTouchListener(this)
        lastMarkId = -1
        this.scaleViewType = scaleViewType
        this.dragScaleViewId = dragScaleViewId
        this.maskColor = maskColor
        this.maskFixed = maskFixed
    }

    /**
     * Restores a view with a known inner box and parent size, and starts it unselected, unlike the
     * constructor above.
     */
    constructor(context: android.content.Context,
                maskColor: Int,
                oneselfRect: Rect,
                flowLayoutW: Int,
                flowLayoutH: Int,
                maskFixed: InterFaceMaskFixed?,
                scaleViewType: ScaleViewType,
                dragScaleViewId: Int) : super(context) {
        setOnTouchListener(this)
        lastMarkId = -1
        this.maskColor = maskColor
        this.oneselfRect = oneselfRect
        this.fLowLayoutW = flowLayoutW
        this.fLowLayoutH = flowLayoutH
        touchFlag = false
        this.maskFixed = maskFixed
        this.scaleViewType = scaleViewType
        this.dragScaleViewId = dragScaleViewId
    }

    // ☆---------------------------------------------------工具----------------------------------------------------☆
    // 更新 方框的区域
    fun updateOneselfRect(): Boolean {
        // Reads the current margins and size and recomputes oneselfRect, returning false when the
        // parent has no size yet or the view lies fully outside it on either axis. Each inner edge
        // is the outer edge moved inward by iconSize and kept within 0 and the parent size. For
        // example, with iconSize 24, leftMargin -10 and width 100 in a 50 wide parent, left is
        // -10+24=14 and right is min(90-24, 50)=50.
        if (parent == null) return false
        // Needs a FrameLayout parent; any other parent type throws a ClassCastException here.
        this.fLowLayoutW = (parent as FrameLayout).width
        this.fLowLayoutH = (parent as FrameLayout).height
        val flowLayoutW = this.fLowLayoutW
        val flowLayoutH = this.fLowLayoutH
        if (flowLayoutW == 0 || flowLayoutH == 0) {
            return false
        } else {
            // The layout params likewise must be FrameLayout.LayoutParams, the type whose margins
            // onTouch writes during a drag.
            val params = layoutParams as FrameLayout.LayoutParams
            val marginLeft = params.leftMargin
            val layW = params.width
            val right = marginLeft + layW
            if (right > 0 && marginLeft < flowLayoutW) {
                val marginTop = params.topMargin
                val layH = params.height
                val bottom = marginTop + layH
                if (bottom > 0 && marginTop < flowLayoutH) {
                    val left = when {
                        marginLeft + iconSize > 0 -> marginLeft + iconSize
                        else -> 0
                    }

                    val top = when {
                        marginTop + iconSize > 0 -> marginTop + iconSize
                        else -> 0
                    }

                    val right = when {
                        right - iconSize > 0 ->
                            if (right - iconSize > flowLayoutW) flowLayoutW else right - iconSize
                        else -> 0
                    }

                    val bottom = when {
                        bottom - iconSize > 0 ->
                            if (bottom - iconSize > flowLayoutH) flowLayoutH else bottom - iconSize
                        else -> 0
                    }
                    this.oneselfRect = Rect(left, top, right, bottom)
                    return true
                } else {
                    return false
                }
            } else {
                return false
            }
        }
    }

    // 更新 徽章
    @Suppress("LocalVariableName")
    private fun updateTextSize(w: Float, h: Float) {
        // Finds the largest text size for the badge number that fits inside the box. That space is
        // the view less both icon bands, the badge padding and 2dp on each side. It runs a 21-step
        // bisection between 1 and 1.5 times the available height and keeps the last size that fit.
        // The result is capped at 14sp.
        if (w <= 0f || h <= 0f) return
        // Skips the search when size and markId match the previous call; this also skips it after
        // an earlier call that found no room.
        if (w == lastWidth && h == lastHeight && markId == lastMarkId) return
        lastWidth = w
        lastHeight = h
        lastMarkId = markId

        val availW = w - iconSize * 2 - textBgPaddingH * 2 - SizeUtils.dp2px(2F) * 2
        val availH = h - iconSize * 2 - textBgPaddingV * 2 - SizeUtils.dp2px(2F) * 2
        // No room for any text: the paint keeps its previous size.
        if (availW <= 0 || availH <= 0) return

        val str = markId.toString()
        var low = 1f
        var high = max(1f, availH * 1.5f)
        val fm = Paint.FontMetrics()

        // Each step halves the interval. For availH 40 the range starts at 1..60 and ends about
        // 60/2^21, roughly 0.00003, wide, so low is effectively the largest size that fits.
        repeat(21) {
            val mid = (low + high) / 2
            textPaint.textSize = mid
            textPaint.getFontMetrics(fm)
            val textH = fm.bottom - fm.top
            val textW = textPaint.measureText(str)
            if (textW <= availW && textH <= availH) low = mid else high = mid
        }

        val maxLimit = SizeUtils.sp2px(14F).toFloat()
        textPaint.textSize = min(low, maxLimit)
    }

    /**
     * Selected views fill or dash the inner box, then draw a border at two thirds of the icon band
     * and four corner icons. Each icon covers iconSize/3 to iconSize from its corner. Unselected
     * views draw only the inner box. The badge comes last, on top of either state.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width
        val h = height

        // ---------------- Stroke ----------------
        val strokeW = strokeWidth.toFloat()
        // One Paint serves every shape below, so each branch resets alpha, style, pathEffect and
        // width before the next draw relies on them.
        strokePaint.apply {
            strokeWidth = strokeW
            isAntiAlias = true
            color = if (excreteCardState) {
                getThemeColor(context, R.attr.colorLaserPen)
            } else {
                maskColor
            }
            if (touchFlag) {
                style = Paint.Style.FILL
                // A MASK is filled with alpha 80 while selected, so the image shows through during
                // editing.
                strokePaint.alpha = 80
                if (scaleViewType == ScaleViewType.FIXED_POINT) {
                    val intervals = floatArrayOf(10f, 10f)
                    pathEffect = DashPathEffect(intervals, 0f)
                    style = Paint.Style.STROKE
                    strokeWidth = strokeW * 2
                    strokePaint.alpha = 255
                }
                canvas.drawRoundRect(
                    RectF(
                        iconSize.toFloat(),
                        iconSize.toFloat(),
                        w - iconSize.toFloat(),
                        h - iconSize.toFloat()
                    ),
                    radius, radius, this
                )
                // Clears the dash so the border and icons below draw solid.
                pathEffect = null
                strokePaint.alpha = 255
                style = Paint.Style.STROKE
                color = getThemeColor(context,
                    if (excreteCardState) {
                        R.attr.colorError
                    } else {
                        R.attr.colorImageMark
                    }
                )
                strokeWidth = strokeW * 2
                canvas.drawRoundRect(
                    RectF(
                        iconSize.toFloat() / 3f * 2f,
                        iconSize.toFloat() / 3f * 2f,
                        w - iconSize.toFloat() / 3f * 2f,
                        h - iconSize.toFloat() / 3f * 2f
                    ),
                    10f, 10f, this
                )
                color = getThemeColor(context,
                    if (excreteCardState) {
                        R.attr.colorError
                    } else {
                        R.attr.colorImageMark
                    }
                )
                strokeWidth = strokeW
                // Draws the same border again with a thin width and the same color, over the wide
                // one.
                canvas.drawRoundRect(
                    RectF(
                        iconSize.toFloat() / 3f * 2f,
                        iconSize.toFloat() / 3f * 2f,
                        w - iconSize.toFloat() / 3f * 2f,
                        h - iconSize.toFloat() / 3f * 2f
                    ),
                    10f, 10f, this
                )

                // 绘制左上角 关闭按钮图标
                isFilterBitmap = true
                canvas.drawBitmap(
                    closeBitmap,
                    null,
                    RectF(
                        iconSize.toFloat() / 3f,
                        iconSize.toFloat() / 3f,
                        iconSize.toFloat(),
                        iconSize.toFloat(),
                    ),
                    this
                )

                // 绘制右下角 图标
                canvas.drawBitmap(
                    adjustBitmap,
                    null,
                    RectF(
                        w - iconSize.toFloat(),
                        h - iconSize.toFloat(),
                        w - iconSize.toFloat() / 3f,
                        h - iconSize.toFloat() / 3f,
                    ),
                    this
                )

                // 绘制右上角 图标
                canvas.drawBitmap(
                    setBitmap,
                    null,
                    RectF(
                        w - iconSize.toFloat(),
                        iconSize.toFloat() / 3f,
                        w - iconSize.toFloat() / 3f,
                        iconSize.toFloat(),
                    ),
                    this
                )

                // 绘制左下角 图标
                val draw = when (scaleViewType) {
                    // 遮罩固定
                    ScaleViewType.MASK -> {
                        // The icon shows the current excreteCardState, which a bottom-left tap
                        // toggles.
                        if (excreteCardState) {
                            excreteCardBitmap
                        } else {
                            excreteCardNoBitmap
                        }
                    }

                    ScaleViewType.FIXED_POINT -> {
                        fixedPointBitmap
                    }
                }
                canvas.drawBitmap(
                    draw,
                    null,
                    RectF(
                        iconSize.toFloat() / 3f,
                        h - iconSize.toFloat(),
                        iconSize.toFloat(),
                        h - iconSize.toFloat() / 3f,
                    ),
                    this
                )
            } else {
                style = Paint.Style.FILL
                // Unselected MASK boxes are opaque unless excreteCardState is set, which keeps
                // them at alpha 80.
                strokePaint.alpha = if (excreteCardState) {
                    80
                } else {
                    255
                }
                // A FIXED_POINT keeps a dashed outline with no fill in both states.
                if (scaleViewType == ScaleViewType.FIXED_POINT) {
                    val intervals = floatArrayOf(10f, 10f)
                    pathEffect = DashPathEffect(intervals, 0f)
                    style = Paint.Style.STROKE
                    strokeWidth = strokeW * 2
                }
                canvas.drawRoundRect(
                    RectF(
                        iconSize.toFloat(),
                        iconSize.toFloat(),
                        w - iconSize.toFloat(),
                        h - iconSize.toFloat()
                    ),
                    10f, 10f, this
                )
                pathEffect = null
            }
        }

        // Undefined ids (0 or below) draw no badge.
        if (markId < 1) return
        // ---------------- 绘制文字 + 背景 ----------------
        val fm = textPaint.fontMetrics
        // Places the baseline so the text's top-to-bottom extent is centered vertically: with top
        // -30, bottom 8 and height 100, baseline is 50+19-8=61 and the glyphs span 31 to 69,
        // centered on 50.
        val baseline = h / 2f + (fm.bottom - fm.top) / 2f - fm.bottom
        val tw = textPaint.measureText(markId.toString())

        // 背景矩形
        canvas.drawRoundRect(
            RectF(
                w / 2f - tw / 2f - textBgPaddingH,
                baseline + fm.top - textBgPaddingV,
                w / 2f + tw / 2f + textBgPaddingH,
                baseline + fm.bottom + textBgPaddingV
            ),
            10f, 10f, bgPaint
        )

        // 文字
        canvas.drawText(markId.toString(), width / 2f, baseline, textPaint)
    }

    /**
     * Re-fits the badge whenever the box is resized by a drag or by layout.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        updateTextSize(w.toFloat(), h.toFloat())
    }

    /**
     * Returns true to consume the gesture and false to let it reach views underneath.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (outerTouching) return false
        val slop = touchSlop
        val w = v.width
        val h = v.height

        // 触摸点不在有效区域内
        if (!touchFlag && !Rect(slop, slop, w - slop, h - slop).contains(
                event.x.toInt(),
                event.y.toInt()
            )
        ) {
            return false
        }

        val action = event.action

        // Selected: all gesture handling happens here, and the selection block after this branch
        // is never reached.
        if (touchFlag) {
            // 进入调整大小模式
            val icon = iconSize
            if (action == MotionEvent.ACTION_DOWN) {
                // 记录本控件的原始位置
                dragLeft = v.left + icon
                dragWidth = v.width - 2 * icon
                dragTop = v.top + icon
                dragHeight = v.height - 2 * icon
                // 获取手指的坐标
                dragStartRawY = event.rawY.toInt()
                dragStartRawX = event.rawX.toInt()

                val x = event.x.toInt()
                val y = event.y.toInt()
                val l = v.left
                val b = v.bottom
                val t = v.top
                val r = v.right
                // Corner tests use local coordinates against the view's own width (r - l) and
                // height (b - t); any touch outside the four slop squares counts as a move.
                dragMode = if (x < slop && y < slop) {
                    17 // 按下图标，左上角
                } else if (r - l - x < slop && y < slop) {
                    18 // 按下图标，右上角
                } else if (r - l - x < slop && b - t - y < slop) {
                    20 // 按下图标，右下角
                } else if (x < slop && b - t - y < slop) {
                    19 // 按下图标，左下角
                } else {
                    25 // 按下图标，拖动，其他区域
                }
            }

            if (action == MotionEvent.ACTION_MOVE) {
                val dx = event.rawX.toInt() - dragStartRawX
                val dy = event.rawY.toInt() - dragStartRawY

                when (dragMode) {
                    20 -> {
                        // Width grows only while the finger's local x is past 1.5 slop plus
                        // minSize, which keeps the handle from crossing into the left icon area;
                        // dragWidth is also floored at minSize.
                        if (event.x - (slop * 3 / 2).toFloat() - minSize.toFloat() > 0F) {
                            dragWidth += dx
                            if (dragWidth < minSize) {
                                dragWidth = minSize
                            }
                        }
                        // Height can change only when a maskFixed exists and reports that height
                        // is not fixed; with a null maskFixed, a resize changes width alone.
                        if (maskFixed != null && !maskFixed.isHeightFixed()) {
                            if (event.y - (slop * 3 / 2).toFloat() - minSize.toFloat() > 0F) {
                                dragHeight += dy
                                if (dragHeight < minSize) {
                                    dragHeight = minSize
                                }
                            }
                        }
                    }

                    25 -> {
                        dragLeft += dx
                        dragTop += dy
                    }
                }
                when (dragMode) {
                    25, 20 -> {
                        // Writes the inner box back as outer margins and size by adding the icon
                        // band again, then requests a new layout.
                        val params = layoutParams as FrameLayout.LayoutParams // 得到控件所在布局的参数
                        params.leftMargin = dragLeft - icon // 更新左边距(距离左侧)
                        params.topMargin = dragTop - icon  // 更新顶边距
                        params.width = dragWidth + 2 * icon
                        params.height = dragHeight + 2 * icon
                        requestLayout()
                    }
                }

                // Corner-tap modes keep the down position so ACTION_UP can judge total travel; the
                // other modes restart from the current point so the next move adds only new
                // movement.
                when (dragMode) {
                    17, 18 -> {}
                    else -> {
                        dragStartRawX = event.rawX.toInt()
                        dragStartRawY = event.rawY.toInt()
                    }
                }
            } else if (action == MotionEvent.ACTION_UP) {
                when (dragMode) {
                    17 -> {
                        // Counts as a tap only when the finger moved under 20 px on each axis
                        // since ACTION_DOWN.
                        if (abs(dragStartRawX - event.rawX.toInt()) < 20 &&
                            abs(dragStartRawY - event.rawY.toInt()) < 20
                        ) {
                            context?.vibrate2(milliseconds = 30L)
                            this.listen?.let { listen ->
                                listen as ImageMaskFragment
                                // resetIndex
                                val maskArray = (listen.binding!! as FragmentImageMaskBinding).markLayout.children.filter {
                                    // 图片内部也Layout布局 标记 与 遮罩 控件
                                    it is MaskDragScaleView
                                }
                                val (isEditRectSave, editRectIndex) = listen.viewModel.editRectState.value!!
                                // Outside edit mode, removing the last view with this id closes
                                // the gap in numbering: with ids 1, 2, 3, removing 2 turns 3 into
                                // 2. A shared id is left alone.
                                if (!isEditRectSave) {
                                    val currentCount = maskArray.count { (it as MaskDragScaleView).markId == markId }
                                    if (markId > 0 && currentCount < 2) {
                                        // 移除后，调整
                                        maskArray.filter { it as MaskDragScaleView;it.markId > markId }
                                            .forEach { it as MaskDragScaleView;it.markId-- }
                                    }
                                } else if (editRectIndex != null) {
                                    // In edit mode, the edit selection is cleared only when the
                                    // last view carrying the edited id is being removed.
                                    if (editRectIndex == markId) {
                                        val currentCount = maskArray.count { (it as MaskDragScaleView).markId == markId }
                                        if (currentCount < 2) {
                                            listen.viewModel.clearEditRect()
                                        }
                                    }
                                }
                            }
                            (parent as ViewGroup).removeView(this)
                            // Only masks report a change on removal; fixed-point views do not.
                            if (scaleViewType == ScaleViewType.MASK) {
                                maskFixed?.onMaskChanged()
                            }
                        }
                    }

                    18 -> {
                        if (abs(dragStartRawX - event.rawX.toInt()) < 20 &&
                            abs(dragStartRawY - event.rawY.toInt()) < 20
                        ) {
                            context?.vibrate2(milliseconds = 30L)
                            // 弹窗
                            CommonPopupWindow.Builder(context!!).apply {
                                setLayoutRes(R.layout.popup_image_drag_scale_view_setting)
                                params.showBackground = true
                                lifecycleOwner = this@MaskDragScaleView.findViewTreeLifecycleOwner()
                                viewInterface = this@MaskDragScaleView
                                dimAmount = 1f
                            }.build().apply {
                                isFocusable = true
                                showAsDropDown(
                                    this@MaskDragScaleView,
                                    this@MaskDragScaleView.width - width / 2,
                                    (height + this@MaskDragScaleView.height) * -1
                                )
                            }
                        }
                    }

                    // Acts on release without a travel check, since the bottom-left corner has no
                    // MOVE handling.
                    19 -> {
                        if (scaleViewType == ScaleViewType.MASK) {
                            context?.vibrate2(milliseconds = 30L)
                            excreteCardState = !excreteCardState
                            invalidate()
                            maskFixed?.onMaskChanged()
                        } else if (scaleViewType == ScaleViewType.FIXED_POINT) {
                            context?.vibrate2(milliseconds = 30L)
                            maskFixed?.onFixedPointClick(dragScaleViewId)
                        }
                    }

                    else -> {
                        // Drag, resize or an idle release all end here: the inner box is
                        // recomputed, and a view whose box falls outside the parent, or whose
                        // parent has no size, removes itself.
                        if (!updateOneselfRect()) {
                            (parent as FrameLayout).removeView(this)
                        }
                    }
                }
                // Returns to idle so a stray MOVE without a DOWN changes nothing.
                dragMode = 0
            }
            invalidate()
            return true
        }


        // 点击进入一次  遮罩标记 编辑控件
        if (action == MotionEvent.ACTION_UP) {
            (parent as FrameLayout).children.forEach {
                // Only one view stays selected: every other selected sibling is cleared and
                // redrawn.
                if ((it is MaskDragScaleView)) {
                    if (it.touchFlag) {
                        it.touchFlag = false
                        it.invalidate()
                    }
                }
            }
            // Moves this view to the top of the parent's children so it draws over, and receives
            // touches before, overlapping siblings.
            bringToFront()
            touchFlag = true
            invalidate()
            listen?.let { listen ->
                listen as ImageMaskFragment
                val (isEditRectSave, editRectIndex) = listen.viewModel.editRectState.value!!
                // In edit mode, an open edit index takes priority as the id; with no index, an
                // undefined id gets max+1 and becomes the edited index.
                if (isEditRectSave) {
                    if (editRectIndex != null) {
                        markId = editRectIndex
                    } else {
                        // markId 0 为未定义
                        if (markId <= 0) {
                            markId = listen.maxMarkId() + 1
                        }
                        listen.viewModel.selectEditRect(markId)
                    }
                } else {
                    // Outside edit mode, only an undefined id is replaced, with one more than the
                    // listener's current maximum.
                    if (markId < 1) {
                        markId = listen.maxMarkId() + 1
                    }
                }
                // Runs after the id is settled, so the listener sees the final markId.
                listen.onMaskSelected(this)
            }
        }
        return true
    }


    /**
     * Called for the popup built on a top-right tap: the whole popup view gets a
     * BlockMenuClickListener holding this view and the window.
     */
    override fun onPopupViewCreated(window: CommonPopupWindow, view: View) {
        view.setOnClickListener(BlockMenuClickListener(this, window, 18.toByte()))
    }
}
