/*
 * Draws one straight line across the middle of the view, from the left padding to the right
 * padding, in the colour passed to applyStyle, which also records the style and redraws.
 */
package club.miletor.android.blocks.view_holder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The separator block's line. */
class SeparatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var style = SeparatorStyle.SOLID_LINE
    /**
     * The stroke is 2 dp, so at density 3 it is 6 px wide.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2 * resources.displayMetrics.density }

    fun applyStyle(style: SeparatorStyle, color: Int) {
        this.style = style
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = height / 2f
        canvas.drawLine(paddingLeft.toFloat(), y, (width - paddingRight).toFloat(), y, paint)
    }

    companion object {
        enum class SeparatorStyle { SOLID_LINE }
    }
}
