/*
 * Turns touch input into drawing actions and canvas moves through a ScaleGestureDetector and a
 * GestureDetector, both of which write into the host's doodle view. onDown takes the first
 * eligible pointer, converts it to canvas coordinates, and starts the current item's path or tip.
 * onScroll reacts once a second finger moves: it discards the unfinished stroke and pans the view.
 * onScale pans and zooms around the pinch focus. The pointerId, toolType and pointerCount fields
 * carry state between these callbacks. The view's lastCentre and pointer fields are set to null at
 * gesture boundaries, so the first frame after a reset only records a reference point.
 */
package club.miletor.doodle

import android.content.Context
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

import club.miletor.doodle.paintItem.DoodlePen
import club.miletor.doodle.paintItem.Eraser
import club.miletor.doodle.paintItem.LaserPen
import club.miletor.doodle.paintItem.TextPen

class GestureHelper(context: Context, val host: TouchGestureDetector) {
    val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(
        context,
        object : ScaleGestureDetector.OnScaleGestureListener {

            override fun onScale(scaleDetector: ScaleGestureDetector): Boolean {
                val dv = host.doodleView
                if (dv.isMove) {
                    dv.apply {
                        touchCentreX = scaleDetector.focusX
                        touchCentreY = scaleDetector.focusY
                        val pX = lastCentreX
                        val pY = lastCentreY
                        if (pX != null && pY != null) {
                            // Translation is the focus movement since the previous frame. When the
                            // previous centre is null (first frame after onScaleBegin), no
                            // translation is applied.
                            transX = touchCentreX - pX
                            transY = touchCentreY - pY
                        }
                    }
                }
                if (dv.isScale) {
                    // The scale never goes below 0.1
                    if (dv.scale * scaleDetector.scaleFactor < 0.1f) {
                        // pendingScale holds the factor applied this frame. When clamping, it is
                        // the exact factor that lands on 0.1. For example, at scale 0.2 with
                        // factor 0.4 the product 0.08 is too small, so pendingScale becomes 0.5
                        // and scale becomes 0.1.
                        dv.pendingScale = 0.1f / dv.scale
                        dv.scale = 0.1f
                    } else {
                        dv.pendingScale = scaleDetector.scaleFactor
                        dv.scale *= scaleDetector.scaleFactor
                    }
                }
                if (dv.isMove || dv.isScale) {
                    dv.updateTransform()
                    dv.backgroundView.invalidate()
                    // Stores this frame's focus as the reference for the next onScale delta.
                    dv.lastCentreX = dv.touchCentreX
                    dv.lastCentreY = dv.touchCentreY
                }
                return true
            }

            override fun onScaleBegin(scaleDetector: ScaleGestureDetector): Boolean {
                // The pinch is accepted only when the fingers are more than 50 px apart
                // horizontally. pointerCount is the value last recorded by onDown or onScroll.
                // Returning false makes the detector ignore the gesture.
                if (scaleDetector.currentSpanX > 50) {
                    host.doodleView.apply {
                        lastCentreX = null
                        lastCentreY = null
                        pointerX = null
                        pointerY = null
                    }
                    return pointerCount >= 2
                }
                return false
            }

            // Clearing the references here prevents the next gesture from computing a jump
            // relative to this gesture's last focus.
            override fun onScaleEnd(scaleDetector: ScaleGestureDetector) {
                host.doodleView.apply {
                    lastCentreX = null
                    lastCentreY = null
                    pointerX = null
                    pointerY = null
                }
            }

        })
    val gestureDetector: GestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(down: MotionEvent): Boolean {
                // A null pointerId means no pointer is drawing yet. Later fingers only update
                // pointerCount.
                if (pointerId == null) {
                    val dv = host.doodleView
                    val fv = dv.foregroundView
                    // Once a stylus has been used, only stylus touches start drawing
                    if (dv.stylusMode && down.getToolType(down.actionIndex) != MotionEvent.TOOL_TYPE_STYLUS) {
                        // A finger touch in stylus mode records the count and nothing else, so it
                        // can still pan in onScroll but never draws.
                        pointerCount = down.pointerCount
                        return@onDown true
                    }
                    if (down.getToolType(down.actionIndex) == MotionEvent.TOOL_TYPE_STYLUS)
                        dv.stylusMode = true

                    dv.pointerX = null
                    dv.pointerY = null
                    dv.lastCentreX = null
                    dv.lastCentreY = null

                    // Touch point in canvas coordinates
                    val x =
                        down.x / dv.scale + dv.clipBoundsCanvas.left - dv.touchOffset / dv.scale
                    // The screen offset is divided by scale and shifted by the clip origin. For
                    // example, x 200 at scale 2 with clip left 50 and touchOffset 20 gives 100 +
                    // 50 - 10 = 140.
                    val y =
                        down.y / dv.scale + dv.clipBoundsCanvas.top - dv.touchOffset / dv.scale
                    dv.currentDoodleItem?.let { item ->
                        when (item) {
                            is DoodlePen -> {
                                item.path.moveTo(x, y)
                                fv.setCurrentItem(item)
                            }
                            is Eraser -> {
                                val p = item.erasePaint
                                item.path.moveTo(x, y)
                                p.strokeWidth = dv.eraserWidth
                                fv.startCircleTip(x, y, item.cursorPaint, p.strokeWidth)
                                val bv = dv.backgroundView
                                // The background view gets a new list holding the existing items
                                // plus the eraser. This previews the erase over the drawing
                                // without adding the eraser to doodleItems.
                                val f = dv.doodleItems.toMutableList()
                                f.add(item)
                                bv.items = f
                                bv.invalidate()
                            }
                            is LaserPen -> {
                                dv.laserView.apply {
                                    // Cancels any pending eraseJob and restores every laser pen to
                                    // full alpha, so earlier laser strokes are fully visible again
                                    // while a new one is drawn.
                                    eraseJob?.cancel()
                                    for (pen in pens)
                                        (pen as LaserPen).paint.alpha = 255
                                    invalidate()
                                }
                                item.path.moveTo(x, y)
                                fv.setCurrentItem(item)
                            }
                            is TextPen -> {
                                val paint = item.framePaint
                                val width = item.frameWidth
                                // With a finger, the frame is shifted by textOffsetX/Y screen
                                // pixels, divided by scale. With a stylus, its bottom-left sits at
                                // the touch point. In both cases the frame spans getTextHeight
                                // upward and frameWidth divided by scale across.
                                if (!(dv.stylusMode && down.getToolType(down.actionIndex) == MotionEvent.TOOL_TYPE_STYLUS))
                                    fv.showRoundRectTip(
                                        RectF(
                                            x + dv.textOffsetX / dv.scale,
                                            y + dv.textOffsetY / dv.scale - item.getTextHeight(),
                                            x + (dv.textOffsetX + width) / dv.scale,
                                            y + dv.textOffsetY / dv.scale
                                        ), paint
                                    )
                                else
                                    fv.showRoundRectTip(
                                        RectF(x, y - item.getTextHeight(), x + width / dv.scale, y),
                                        paint
                                    )

                            }
                        }
                    }
                    dv.prevX = x
                    dv.prevY = y
                    // Only this pointer and its tool type are remembered for the rest of the
                    // gesture.
                    pointerId = down.getPointerId(down.actionIndex)
                    toolType = down.getToolType(down.actionIndex)
                }
                // Recorded on every down, including ignored ones, because onScaleBegin reads this
                // count.
                pointerCount = down.pointerCount
                return true
            }

            override fun onScroll(
                down: MotionEvent?,
                move: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // Updated before the early returns so onScaleBegin sees the current count.
                pointerCount = move.pointerCount
                if (scaleDetector.isInProgress) return false
                // A move by the drawing pointer alone is not handled here.
                if (move.pointerCount == 1 && move.getPointerId(move.actionIndex) == pointerId)
                    return false
                // A stylus-started gesture never pans or discards the stroke here.
                if (toolType == MotionEvent.TOOL_TYPE_STYLUS) return false
                val dv = host.doodleView
                dv.currentDoodleItem?.let { item ->
                    val fv = dv.foregroundView
                    when (item) {
                        is DoodlePen -> {
                            // A second finger cancels the unfinished stroke. The path is cleared
                            // only when non-empty, and the foreground overlay is emptied.
                            item.path.let {
                                if (!it.isEmpty) {
                                    it.reset()
                                    fv.setCurrentItem(null)
                                }
                            }
                        }
                        is Eraser -> {
                            item.path.let {
                                if (!it.isEmpty) {
                                    it.reset()
                                    fv.setCurrentItem(null)
                                }
                            }
                        }
                        is LaserPen -> {
                            item.path.let {
                                if (!it.isEmpty) {
                                    it.reset()
                                    fv.setCurrentItem(null)
                                }
                            }
                            dv.laserView.apply {
                                // For the laser, all displayed laser pens are dropped as well.
                                pens.clear()
                                invalidate()
                            }
                        }
                        is TextPen -> fv.setCurrentItem(null)
                    }
                }
                // Panning needs move mode. In stylus mode one finger pans, because the stylus
                // draws. Otherwise two or more fingers are required. The delta uses the first
                // pointer's position against the one stored at the end of the previous call.
                if (dv.isMove && ((move.pointerCount == 1 && dv.stylusMode) || (move.pointerCount > 1 && !dv.stylusMode))) {
                    dv.apply {
                        touchCentreX = move.x
                        touchCentreY = move.y
                        val pX = pointerX
                        val pY = pointerY
                        if (pX != null && pY != null) {
                            transX = touchCentreX - pX
                            transY = touchCentreY - pY
                        }
                        // A factor of 1 makes updateTransform pan without zooming.
                        pendingScale = 1f
                        updateTransform()
                    }
                    dv.backgroundView.invalidate()
                }
                // For the laser, a multi-finger move outside move mode passes the movement delta
                // to onPoints instead of panning.
                if (dv.currentDoodleItem is LaserPen && move.pointerCount > 1 && !dv.isMove && dv.doodleStart) {
                    dv.apply {
                        touchCentreX = move.x
                        touchCentreY = move.y
                        val pX = pointerX
                        val pY = pointerY
                        if (pX != null && pY != null) {
                            (currentDoodleItem as? LaserPen)?.onPoints?.invoke(
                                touchCentreX - pX, touchCentreY - pY
                            )
                        }
                    }
                }
                // Stores this position as the reference for the next onScroll delta.
                dv.pointerX = dv.touchCentreX
                dv.pointerY = dv.touchCentreY
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                return true
            }
        }).apply {
        // Long press is disabled so a touch held still keeps producing onScroll events.
        setIsLongpressEnabled(false)
    }
    /**
     * Id of the pointer that started drawing, or null if none.
     */
    var pointerId: Int? = null
    /**
     * Tool type of that pointer. Stylus gestures are skipped in onScroll.
     */
    var toolType: Int? = null
    /**
     * Pointer count from the latest onDown or onScroll.
     */
    var pointerCount = 0
    var startCentreX: Float? = null
    var startCentreY: Float? = null
}
