/*
 * A rectangular overlay on an image that reacts to taps and long presses in one of two roles, set
 * by scaleViewType. A MASK view fills itself with maskColor in the style given by showType, and a
 * FIXED_POINT view draws a dashed outline. ACTION_DOWN starts a 600 ms java.util.Timer whose task
 * posts to the UI thread to fire the long-press callback. A move of more than 20 px cancels the
 * pending timers, and ACTION_UP reports a tap only if no long press fired. For mask views,
 * clickFlag holds the selected state: a tap toggles it, and onDraw then fades, outlines or hides
 * the fill.
 */
package club.miletor.android.blocks.imageblockutils.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

import club.miletor.android.vibrate2

import com.blankj.utilcode.util.SizeUtils

import java.util.Timer
import java.util.TimerTask

import kotlin.math.abs

import kotlinx.serialization.ExperimentalSerializationApi

/**
 * fixedPointIndex and label go only to fixedPointListener. idSupplier gives the id for a
 * fixed-point long press, or -1 when it is absent.
 */
@ExperimentalSerializationApi
@SuppressLint("ViewConstructor")
class ImageMaskView(
    context: Context,
    var maskColor: Int,
    var maskId: Int = 0,
    private val fixedPointIndex: Int = 0,
    private var scaleViewType: ScaleViewType = ScaleViewType.MASK,
    private var label: String = "[]",
    private var fixedPointListener: InterFaceFixedPointView? = null,
    private var maskListener: InterMaskView? = null,
    private val idSupplier: (() -> Int)? = null,
) : View(context), View.OnTouchListener {

    var fLowLayoutW = 0
    var fLowLayoutH = 0
    var oneselfRect = Rect(0, 0, 0, 0)
    /**
     * Chooses the fill style only when scaleViewType is MASK.
     */
    var showType = MaskViewShowType.Default

    /**
     * Leaves maskListener and idSupplier unset. MASK callbacks here then do nothing, and a
     * fixed-point long press reports id -1.
     */
    constructor(
        context: Context,
        maskColor: Int,
        flowLayoutW: Int,
        flowLayoutH: Int,
        oneselfRect: Rect,
        scaleViewType: ScaleViewType = ScaleViewType.MASK,
        label: String = "[]",
        fixedPointListener: InterFaceFixedPointView? = null,
    ) : this(
        context,
        maskColor
    ) {
        this.fLowLayoutW = flowLayoutW
        this.fLowLayoutH = flowLayoutH
        this.oneselfRect = oneselfRect
        this.scaleViewType = scaleViewType
        this.label = label
        this.fixedPointListener = fixedPointListener
        this.maskListener = null
    }

    /**
     * null turns off tap toggling in MASK mode. onDraw tests != false, so it draws null the same
     * as true.
     */
    var clickFlag: Boolean? = false
    val radius = SizeUtils.dp2px(2f).toFloat()
    private val strokeWidth = SizeUtils.dp2px(1.5f).toFloat()

    private val paint = Paint()

    init {
        setOnTouchListener(this)
    }

    /**
     * A new Timer is made on each touch-down. The field marks which timer is current, so an older
     * task can tell it was superseded.
     */
    private var fixedPointTimer: Timer? = null
    private var maskTimer: Timer? = null
    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * Set when the long-press callback has run, so the ACTION_UP that follows isn't also counted
     * as a tap.
     */
    private var longPressTriggered: Boolean = false

    /**
     * The paint is shared across draws, so every branch resets pathEffect and style. Setting color
     * also resets alpha to maskColor's own alpha, which is what the Rectangle branch draws with.
     */
    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        paint.isAntiAlias = true
        paint.color = maskColor
        paint.strokeWidth = strokeWidth
        when (scaleViewType) {
            ScaleViewType.MASK -> when (showType) {
                MaskViewShowType.Default -> {
                    paint.pathEffect = null
                    paint.style = Paint.Style.FILL
                    // Selected (true or null) fades the fill to alpha 80.
                    paint.alpha = if (clickFlag != false) 80 else 255
                    c.drawRoundRect(RectF(0.0f, 0.0f, width.toFloat(), height.toFloat()), radius, radius, paint)
                }
                MaskViewShowType.Rectangle -> {
                    paint.pathEffect = null
                    // Selected draws only the outline. The rectangle is inset by half the stroke
                    // so the stroke stays inside the view.
                    paint.style = if (clickFlag != false) Paint.Style.STROKE else Paint.Style.FILL
                    c.drawRoundRect(
                        RectF(
                            strokeWidth / 2f,
                            strokeWidth / 2f,
                            width - strokeWidth / 2f,
                            height - strokeWidth / 2f
                        ), radius * 2f, radius * 2f, paint
                    )
                }
                MaskViewShowType.Trans -> {
                    paint.pathEffect = null
                    paint.style = Paint.Style.FILL
                    // Selected makes the fill fully transparent.
                    paint.alpha = if (clickFlag != false) 0 else 255
                    c.drawRoundRect(RectF(0.0f, 0.0f, width.toFloat(), height.toFloat()), radius, radius, paint)
                }
            }
            ScaleViewType.FIXED_POINT -> {
                // Dashes of 10 px drawn, then 10 px gap.
                paint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
                paint.style = Paint.Style.STROKE
                paint.alpha = 255
                c.drawRoundRect(
                    RectF(
                        strokeWidth / 2f,
                        strokeWidth / 2f,
                        width - strokeWidth / 2f,
                        height - strokeWidth / 2f
                    ), radius, radius, paint
                )
            }
        }


    }

    /**
     * Each of the four handled actions returns true, keeping the gesture with this view. Any other
     * action returns false.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (scaleViewType) {
            ScaleViewType.FIXED_POINT -> {
                if (event?.action == MotionEvent.ACTION_DOWN){
                    downX = event.x
                    downY = event.y

                    // The TimerTask runs on the Timer's own thread, not the main thread, so the
                    // listener call is posted to the main thread from there.
                    val timer = Timer()
                    // The Timer runs a single task. Calling cancel inside run ends its thread once
                    // that task is done.
                    fixedPointTimer = timer
                    fixedPointTimer?.schedule(object : TimerTask() {
                        override fun run() {
                            timer.cancel()
                            post {
                                // If MOVE, UP or CANCEL cleared or replaced the timer before this
                                // queued block runs, the long press is dropped.
                                if (fixedPointTimer !== timer) return@post
                                longPressTriggered = true
                                val id = idSupplier?.invoke() ?: -1
                                fixedPointListener?.onFixedPointAction(fixedPointIndex, id, label, this@ImageMaskView)
                                fixedPointTimer = null
                            }
                        }
                    },600)
                    return true
                }

                if (event?.action == MotionEvent.ACTION_MOVE){
                    // The slop is 20 px per axis, in view coordinates. Both timers are cancelled
                    // in either role.
                    if (abs(event.x - downX) > 20f || abs(event.y - downY) > 20f) {
                        fixedPointTimer?.let {
                            it.cancel()
                            fixedPointTimer = null
                        }

                        maskTimer?.let {
                            it.cancel()
                            maskTimer = null
                        }
                        longPressTriggered = false
                    }
                    return true
                }

                if (event?.action == MotionEvent.ACTION_UP){
                    fixedPointTimer?.cancel()
                    fixedPointTimer = null

                    maskTimer?.cancel()
                    maskTimer = null

                    // Tap path: idSupplier is called, but its result isn't used here, and then
                    // onFixedPointMaskChanged is reported.
                    if (!longPressTriggered) {
                        idSupplier?.invoke()
                        fixedPointListener?.onFixedPointMaskChanged(label, this)
                    }
                    longPressTriggered = false
                    return true
                }

                // A cancelled gesture clears the timers and flag and reports nothing.
                if (event?.action == MotionEvent.ACTION_CANCEL) {
                    fixedPointTimer?.cancel()
                    fixedPointTimer = null

                    maskTimer?.cancel()
                    maskTimer = null
                    longPressTriggered = false
                    return true
                }
                false
            }
            ScaleViewType.MASK -> {
                if (event?.action == MotionEvent.ACTION_DOWN){
                    downX = event.x
                    downY = event.y
                    // Same timer scheme as for fixed points. A long press reports onMaskTouch with
                    // maskColor.
                    val timer = Timer()
                    maskTimer = timer
                    maskTimer?.schedule(object : TimerTask() {
                        override fun run() {
                            timer.cancel()
                            post {
                                if (maskTimer !== timer) return@post
                                longPressTriggered = true
                                maskListener?.onMaskTouch(maskColor, this@ImageMaskView)
                                maskTimer = null
                            }
                        }
                    },600)
                    return true
                }

                if (event?.action == MotionEvent.ACTION_MOVE){
                    if (abs(event.x - downX) > 20f || abs(event.y - downY) > 20f) {
                        fixedPointTimer?.let {
                            it.cancel()
                            fixedPointTimer = null
                        }

                        maskTimer?.let {
                            it.cancel()
                            maskTimer = null
                        }
                        longPressTriggered = false
                    }
                    return true
                }


                if (event?.action == MotionEvent.ACTION_UP){
                    fixedPointTimer?.cancel()
                    fixedPointTimer = null
                    maskTimer?.cancel()
                    maskTimer = null
                    if (!longPressTriggered) {
                        // The up point must also lie within 20 px of the down point. A tap is
                        // reported through onMaskLongPress, while the timed long press goes
                        // through onMaskTouch.
                        if (clickFlag != null && abs(event.x - downX) < 20f && abs(event.y - downY) < 20f) {
                            clickFlag = !clickFlag!!
                            maskListener?.onMaskLongPress(this)
                            invalidate()
                            context.vibrate2(
                                50)
                        }
                    }
                    longPressTriggered = false
                    return true
                }

                if (event?.action == MotionEvent.ACTION_CANCEL) {
                    fixedPointTimer?.cancel()
                    fixedPointTimer = null
                    maskTimer?.cancel()
                    maskTimer = null
                    longPressTriggered = false
                    return true
                }
                false
            }
        }
    }
}
