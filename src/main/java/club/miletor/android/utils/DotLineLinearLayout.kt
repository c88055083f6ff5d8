/*
 * A LinearLayout that draws a line of evenly spaced dots between the centres of each pair of
 * neighbouring children. Each line is cut short by endPadding at both ends. The dot radius,
 * colour, spacing and end padding come from the textAttrs styled attributes, with defaults scaled
 * by screen density.
 */
package club.miletor.android.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import club.miletor.android.R
import kotlin.math.hypot

class DotLineLinearLayout(context: Context, set: AttributeSet?) :
    LinearLayout(context, set, 0) {
    private val dotSpacing: Float
    private val dotRadius: Float
    private val dotPaint: Paint
    private val endPadding: Float

    init {
        dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dotPaint.style = Paint.Style.FILL
        setWillNotDraw(false)

        // 加载自定义属性
        val a = context.obtainStyledAttributes(set, R.styleable.textAttrs, 0, 0)

        // 读取属性值（提供默认值）
        dotRadius =
            a.getDimension(R.styleable.textAttrs_dotRadius, 2.5f * resources.displayMetrics.density)

        // 默认灰色
        val dotColor = a.getColor(R.styleable.textAttrs_dotColor, -0x666667)

        dotSpacing =
            a.getDimension(R.styleable.textAttrs_dotSpacing, 8 * resources.displayMetrics.density)

        endPadding =
            a.getDimension(R.styleable.textAttrs_endPadding, 12 * resources.displayMetrics.density)

        // The TypedArray has to be recycled once all values are read.
        a.recycle()

        // 设置画笔颜色
        dotPaint.color = dotColor
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the dots paint over them.
        super.dispatchDraw(canvas)

        val childCount = getChildCount()
        // With fewer than two children there is no pair to connect.
        if (childCount < 2) return

        for (i in 0..<childCount - 1) {
            val start: View = getChildAt(i)
            val end: View = getChildAt(i + 1)

            // 获取中心点坐标
            val startX = start.getX() + start.getWidth() / 2f
            val startY = start.getY() + start.getHeight() / 2f
            val endX = end.getX() + end.getWidth() / 2f
            val endY = end.getY() + end.getHeight() / 2f

            // 计算方向向量
            val dx = endX - startX
            val dy = endY - startY
            val distance = hypot(dx.toDouble(), dy.toDouble()).toFloat()

            // Pairs closer than two paddings are skipped, because the trimmed length would be
            // negative.
            if (distance < 2 * endPadding) continue

            // 调整起始点（从后方圆心开始）
            val ux = dx / distance
            val uy = dy / distance
            val adjustedStartX = startX + ux * endPadding
            val adjustedStartY = startY + uy * endPadding

            // 计算实际连线长度
            val adjustedDistance = distance - 2 * endPadding

            // 计算点数（至少1个）
            val diameter = 2 * dotRadius
            // Rounded to the nearest count: distance 100 and padding 12 leave 76; radius 2.5 and
            // spacing 8 give 76 / 13 + 0.5 = 6.35, so 6 dots.
            val dotCount = ((adjustedDistance) / (dotSpacing + diameter) + 0.5f).toInt()
            val segmentCount = dotCount.coerceAtLeast(1)
            // Dots span the trimmed length end to end: 6 dots are 76 / 5 = 15.2 apart, and a
            // single dot gets 0, so it sits at the trimmed start.
            val segmentLength = if (segmentCount > 1) {
                (adjustedDistance) / (segmentCount - 1f)
            } else {
                0f
            }

            // 绘制点
            for (j in 0..<segmentCount) {
                val cx = adjustedStartX + j * segmentLength * ux
                val cy = adjustedStartY + j * segmentLength * uy
                canvas.drawCircle(cx, cy, dotRadius, dotPaint)
            }
        }
    }
}
