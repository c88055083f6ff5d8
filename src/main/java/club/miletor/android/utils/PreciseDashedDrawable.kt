/*
 * Draws a filled rounded rectangle with a dashed outline: onBoundsChange rebuilds the path and the
 * dash effect, and draw paints that path with the fill first and the stroke on top.
 */
package club.miletor.android.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 圆角矩形虚线边框 Drawable：
 * - 保持相邻虚线间距一致（按路径全长均分计算 dash 间距）
 */
class PreciseDashedDrawable(
    private val strokeWidth: Float,
    private val dashLength: Float,
    private val gapLength: Float,
    private val cornerRadius: Float,
    strokeColor: Int,
    fillColor: Int
) : Drawable() {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.strokeWidth = strokeWidth
        this.color = strokeColor
        // Round caps extend each dash by half the stroke width at both ends, which narrows the
        // visible gaps.
        strokeCap = Paint.Cap.ROUND
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = fillColor
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)
    }

    override fun setAlpha(alpha: Int) {
        strokePaint.alpha = alpha
        fillPaint.alpha = alpha
    }

    /**
     * Only the stroke gets the filter, so the fill keeps its color.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        strokePaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT


    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Empty bounds keep the old path and dash effect, and until the first non-empty bounds the
        // path is empty, so nothing is drawn.
        if (bounds.isEmpty) return

        // Insetting by half the stroke width keeps the centered stroke fully inside the bounds.
        val inset = strokeWidth / 2f

        val rectF = RectF(bounds)
        rectF.inset(inset, inset)

        path.rewind()
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)

        pathMeasure.setPath(path, true)
        val pathLength = pathMeasure.length
        val patternLength = dashLength + gapLength
        // Example: 100x50 bounds with stroke 2, radius 0, dash 6 and gap 4 give a length of 292,
        // and 29.2 rounds to 29 dashes, so the spacing of 10.07 splits into 6.04 on and 4.03 off.
        val dashCount = max(1, roundToInt(pathLength / patternLength)) // 至少一个
        val spacing = pathLength / dashCount
        val dashRatio = dashLength / patternLength
        strokePaint.pathEffect = DashPathEffect(floatArrayOf(spacing * dashRatio,  spacing * (1f - dashRatio)), 0f)
    }

    private fun roundToInt(value: Float): Int = value.roundToInt()


    private val path = Path()
    private val pathMeasure = PathMeasure()
}
