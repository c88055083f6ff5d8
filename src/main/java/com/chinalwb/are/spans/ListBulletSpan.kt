package com.chinalwb.are.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import com.blankj.utilcode.util.SizeUtils

/**
 * Draws a round bullet of the given color and radius (in pixels) in the leading margin of the
 * line where the span starts.
 */
class ListBulletSpan(private val bulletColor: Int, private val bulletRadius: Int = 6) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = SizeUtils.dp2px(20f)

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
        // Wrapped lines of the item get no bullet.
        if ((text as? Spanned)?.getSpanStart(this) != start) return
        val oldStyle = paint.style
        val oldColor = paint.color
        paint.style = Paint.Style.FILL
        paint.color = bulletColor
        val fontMetrics = paint.fontMetrics
        // Centered in the margin and on the middle of the text line.
        val cy = baseline + (fontMetrics.ascent + fontMetrics.descent) / 2f
        val cx = x + dir * getLeadingMargin(true) / 2f
        canvas.drawCircle(cx, cy, bulletRadius.toFloat(), paint)
        paint.style = oldStyle
        paint.color = oldColor
    }
}
