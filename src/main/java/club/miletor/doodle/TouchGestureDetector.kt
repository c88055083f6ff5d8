/*
 * Ends the current stroke when the tracked pointer lifts. Pen and eraser paths get a closing curve
 * and are committed as copies to doodleItems. Laser paths are copied into laserView and passed to
 * onStrokeEnd. In each of these three cases the live path is then reset so the same item can draw
 * the next stroke. A text item instead opens input at the frame position, and its callback commits
 * a copy once content is produced.
 */
package club.miletor.doodle

import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import club.miletor.doodle.paintItem.DoodlePen
import club.miletor.doodle.paintItem.Eraser
import club.miletor.doodle.paintItem.LaserPen
import club.miletor.doodle.paintItem.TextPen

/**
 * 抬手时结束当前笔画，并把结果存入涂鸦列表
 */
class TouchGestureDetector(
    val doodleView: DoodleView
) {
    //松手处理
    fun finishStroke(ev: MotionEvent) {
        val doodle = doodleView
        val view = doodle.backgroundView
        val foreground = doodle.foregroundView
        // Same view-to-canvas conversion as the move handling in dispatchTouchEvent.
        val textX = ev.x / doodle.scale + doodle.clipBoundsCanvas.left - doodle.touchOffset / doodle.scale
        val textY = ev.y / doodle.scale + doodle.clipBoundsCanvas.top - doodle.touchOffset / doodle.scale
        when (doodle.currentDoodleItem) {
            null -> {}
            is DoodlePen -> {
                val draw = doodle.currentDoodleItem as DoodlePen
                val path = draw.path
                // An empty path means no stroke was started, so nothing is committed.
                if (path.isEmpty) return
                val xc = (textX + doodle.prevX) / 2
                val yc = (textY + doodle.prevY) / 2
                path.quadTo(doodle.prevX, doodle.prevY, xc, yc)
                // A copy is stored because the live path is reset just after.
                doodle.doodleItems.add(draw.copy())
                path.reset()
                view.items = doodle.doodleItems
                view.invalidate()
                foreground.setCurrentItem(null)
            }
            is Eraser -> {
                val eraser = doodle.currentDoodleItem as Eraser
                val path = eraser.path
                if (path.isEmpty) return
                val xc = (textX + doodle.prevX) / 2
                val yc = (textY + doodle.prevY) / 2
                path.quadTo(doodle.prevX, doodle.prevY, xc, yc)
                // New Path and Paint objects keep the stored eraser independent of the live one,
                // which is reset below.
                doodle.doodleItems.add(
                    Eraser(
                        Path(path), Paint(eraser.erasePaint)
                    ).also {
                        it.erasePaint.strokeWidth = eraser.erasePaint.strokeWidth
                    }
                )
                path.reset()
                foreground.setCurrentItem(null)
                view.items = doodle.doodleItems
                view.invalidate()
            }
            is LaserPen -> {
                val laser = doodle.currentDoodleItem as LaserPen
                val path = laser.path
                if (path.isEmpty) return
                val xc = (textX + doodle.prevX) / 2
                val laserView = doodle.laserView
                val yc = (textY + doodle.prevY) / 2
                path.quadTo(doodle.prevX, doodle.prevY, xc, yc)
                // The stored laser stroke gets its own Path but keeps the live pen's colour,
                // width, alpha and callbacks.
                laserView.pens.add(
                    LaserPen(
                        Path(path),
                        laser.color,
                        laser.width,
                        laser.alpha,
                        laser.onErase,
                        laser.onPoints
                    )
                )
                laserView.invalidate()
                // Listeners receive a separate copy, since the live path is reset on the next
                // line.
                doodle.onStrokeEnd?.invoke(Path(path))
                path.reset()
                foreground.setCurrentItem(null)
                laser.startErasing(laserView)
            }
            is TextPen -> {
                // Read before the foreground is cleared; if no frame tip was shown, the lift only
                // clears it.
                val showTips = foreground.ifTextTips
                foreground.setCurrentItem(null)
                if (!showTips) return
                val textPen = doodle.currentDoodleItem as TextPen
                // Box origin matches the finger-case frame preview: shifted by textOffset/scale,
                // with its top one text height above the touch point.
                val offsetTextX = doodle.textOffsetX / doodle.scale + textX
                val offsetTextY = doodle.textOffsetY / doodle.scale + textY - textPen.getTextHeight()
                (doodle.currentDoodleItem as? TextPen)?.let {
                    // Commits a copy only for new content that is not a clear; in every case it
                    // refreshes the background and clears the foreground.
                    it.contentSupplier = { new, clear ->
                        if (new && !clear) {
                            doodle.doodleItems.add(it.copy())
                        }
                        doodle.backgroundView.items = doodle.doodleItems
                        doodle.backgroundView.invalidate()
                        doodle.foregroundView.setCurrentItem(null)
                    }
                    it.onInputClick.invoke(it, offsetTextX, offsetTextY)
                }
            }
        }
    }
}
