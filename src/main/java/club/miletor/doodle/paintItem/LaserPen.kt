package club.miletor.doodle.paintItem

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.SizeUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A laser pointer stroke: shown for a moment on a [LaserView], then faded out and dropped. It is
 * never kept with the doodle.
 */
class LaserPen(
    val path: Path,
    val color: Int,
    val width: Float,
    val alpha: Int,
    /**
     * Called once the strokes have faded out and been removed.
     */
    var onErase: (() -> Unit)?,
    /**
     * Receives the offset of a multi-finger drag while the laser is on.
     */
    var onPoints: ((Float, Float) -> Unit)?,
) : InterfaceDoodleItem {

    constructor() : this(Path(), Color.RED, SizeUtils.dp2px(4f).toFloat(), 255, null, null)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = this@LaserPen.color
        alpha = this@LaserPen.alpha
        strokeWidth = this@LaserPen.width
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun draw(context: Context, canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    /**
     * After a pause, fades every stroke on [laserView] out, removes them and calls [onErase]. A
     * new stroke cancels the fade through [LaserView.eraseJob].
     */
    fun startErasing(laserView: LaserView) {
        laserView.eraseJob?.cancel()
        laserView.eraseJob = laserView.lifecycleScope.launch {
            delay(1000)
            for (step in FADE_STEPS - 1 downTo 0) {
                for (pen in laserView.pens) {
                    (pen as LaserPen).paint.alpha = pen.alpha * step / FADE_STEPS
                }
                laserView.invalidate()
                delay(30)
            }
            laserView.pens.clear()
            laserView.invalidate()
            onErase?.invoke()
        }
    }

    private companion object {
        const val FADE_STEPS = 10
    }
}
