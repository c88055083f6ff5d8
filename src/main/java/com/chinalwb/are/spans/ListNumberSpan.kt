package com.chinalwb.are.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import android.text.style.LeadingMarginSpan
import com.blankj.utilcode.util.SizeUtils

/**
 * Draws "number." in the leading margin of the line where the span starts. The margin is
 * marginWidth dp plus gapWidth px; the number uses textSize sp when it is above 0 and color when
 * it is given, else the size and color of the text.
 */
class ListNumberSpan private constructor(
    var number: Int,
    private val color: Int?,
    private val marginWidth: Float,
    private val textSize: Float,
    private val gapWidth: Int,
) : LeadingMarginSpan {

    constructor(number: Int, color: Int) : this(number, color, 20f, 0f, 0)

    constructor(number: Int, marginWidth: Float, textSize: Float, gapWidth: Int) :
        this(number, null, marginWidth, textSize, gapWidth)

    private val numberPaint = TextPaint()

    override fun getLeadingMargin(first: Boolean): Int = SizeUtils.dp2px(marginWidth) + gapWidth

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Wrapped lines of the item get no number.
        if ((text as? Spanned)?.getSpanStart(this) != start) return
        numberPaint.set(paint)
        numberPaint.style = Paint.Style.FILL
        color?.let { numberPaint.color = it }
        if (textSize > 0f) numberPaint.textSize = SizeUtils.sp2px(textSize).toFloat()
        val label = "$number."
        // On a right-to-left line the number ends at x.
        val left = if (dir > 0) x.toFloat() else x - numberPaint.measureText(label)
        canvas.drawText(label, left, baseline.toFloat(), numberPaint)
    }
}
