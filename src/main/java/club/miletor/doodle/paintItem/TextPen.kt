package club.miletor.doodle.paintItem

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint

/**
 * A text note on the doodle: [layout] drawn with its top-left corner at ([offsetX], [offsetY]).
 * While it is placed, a frame [frameWidth] wide and one line high is drawn with [framePaint].
 */
class TextPen(val textPaint: TextPaint, val framePaint: Paint, val frameWidth: Float) : InterfaceDoodleItem {

    constructor(color: Int, textSize: Float) : this(
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            this.textSize = textSize
        },
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.GRAY
            style = Paint.Style.STROKE
        },
        textSize * 8,
    )

    var layout: StaticLayout? = null
    var offsetX = 0f
    var offsetY = 0f

    /**
     * Asks the host for the text, to be placed at the given point of the doodle.
     */
    var onInputClick: (TextPen, Float, Float) -> Unit = { _, _, _ -> }

    /**
     * Called by the host when the input ends: whether the text is new, and whether it was cleared.
     */
    var contentSupplier: (Boolean, Boolean) -> Unit = { _, _ -> }

    /**
     * The height of one line of text.
     */
    fun getTextHeight(): Float = textPaint.fontMetrics.let { it.descent - it.ascent }

    /**
     * A copy with its own paints, keeping the text and its place. The text is laid out again with
     * the copy's paint, so recolouring the copy leaves this pen's text as it is.
     */
    fun copy(): TextPen = TextPen(TextPaint(textPaint), Paint(framePaint), frameWidth).also {
        it.layout = layout?.let { old ->
            StaticLayout.Builder.obtain(old.text, 0, old.text.length, it.textPaint, old.width).build()
        }
        it.offsetX = offsetX
        it.offsetY = offsetY
    }

    override fun draw(context: Context, canvas: Canvas) {
        val textLayout = layout ?: return
        val saved = canvas.save()
        canvas.translate(offsetX, offsetY)
        textLayout.draw(canvas)
        canvas.restoreToCount(saved)
    }
}
