/*
 * Draws a decoration for a text range that lies on a single line of a Layout. It handles the same
 * shapeType cases as the multi-line renderer but uses one fillDrawable. startX and endX may arrive
 * in either order, so the range is normalized to min..max before drawing. Paints, colors, radii
 * and rect are inherited state that draw overwrites, and line top and bottom come from the base
 * class's padded helpers.
 */
package com.chinalwb.are.mask_and_underline_style

import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Layout

import com.chinalwb.are.Util
import com.chinalwb.are.spans.AreFixedPointSpan

import kotlin.math.max
import kotlin.math.min

/**
 * fillDrawable serves every drawable-based shape, and the paddings are passed to the base
 * renderer.
 */
class SingleLineRenderer(
    val fillDrawable: Drawable,
    horizontalPadding: Int,
    verticalPadding: Int
) : TextRoundedBgRenderer(horizontalPadding, verticalPadding) {

    /**
     * 在单行内绘制对应样式
     * @param layout: 用于算出行高
     * @param startLine： 文字起始行
     * @param endLine：文字终末行
     * @param startX： 文字段起始x
     * @param endX：文字段终末x
     */
    override fun draw(
        canvas: Canvas,
        layout: Layout,
        startLine: Int,
        endLine: Int,
        startX: Int,
        endX: Int,
        text:String,
        list: ArrayList<Pair<Int, RectF>>
    ) {
        // Empty lines, and lines holding only a zero-width space plus a newline, draw nothing for
        // any shapeType.
        if(layout.getLineStart(startLine)==layout.getLineEnd(startLine) || text.substring(layout.getLineStart(startLine),layout.getLineEnd(startLine))=="\u200b\n"){
            return
        }
        val lineTop = getLineTopWithPadding(layout, startLine)
        val lineBottom = getLineBottomWithPadding(layout, startLine)

        // Normalizing lets a right-to-left range, where startX exceeds endX, draw the same way:
        // startX 200 and endX 50 give 50..200.
        val maxStartX = max(startX,endX)
        val minStartX = min(startX,endX)
        // shapeType: 1 背景图, 2 dashedPaint 线, 3 strokePaint 线, 4 Util.drawWavyLine 线, 5 着重号, 6 段落边框
        when (shapeType) {
            1 -> {
                fillDrawable.setBounds(
                    minStartX,
                    lineTop,
                    maxStartX,
                    lineBottom
                )
                fillDrawable.draw(canvas)
            }
            2 -> {
                //画虚线
                dashedPaint.color = color
                canvas.drawLine(
                    minStartX.toFloat(),
                    lineBottom.toFloat() + maskStrokeWidth,
                    maxStartX.toFloat(),
                    lineBottom.toFloat() + maskStrokeWidth,
                    dashedPaint
                )
            }
            3 -> {
                //画实线
                strokePaint.color = color
                canvas.drawLine(
                    minStartX.toFloat(),
                    lineBottom.toFloat() + maskStrokeWidth,
                    maxStartX.toFloat(),
                    lineBottom.toFloat() + maskStrokeWidth,
                    strokePaint
                )
            }
            // Emphasis dots: one per box in list, each centered horizontally. All sit at the
            // padded bottom of startLine plus maskStrokeWidth, and the line index in each pair is
            // not used.
            5 -> {
                emphasisPaint.color = color
                list.forEach { pair ->
                    canvas.drawPoint(
                        (pair.second.right - pair.second.left) / 2 + pair.second.left,
                        lineBottom.toFloat() + maskStrokeWidth,
                        emphasisPaint
                    )
                }
            }
            4 -> {
                borderPaint.color = color
                Util.drawWavyLine(
                    canvas,
                    minStartX.toFloat(),
                    lineBottom.toFloat() + maskStrokeWidth,
                    maxStartX - minStartX,
                    thickStrokeWidth,
                    borderPaint
                )

            }

            6 -> {
                when (borderStyle) {
                    AreFixedPointSpan.BorderStyle.FULL_SOLID -> {
                        // The bare cast smart-casts fillDrawable for the following calls and
                        // throws ClassCastException if it is not a GradientDrawable. The stroke
                        // set here stays on the drawable.
                        fillDrawable as GradientDrawable
                        fillDrawable.setStroke(
                            borderWidth,
                            fixedPointColor,
                            0f,
                            0f
                        )
                        fillDrawable.setBounds(minStartX, lineTop, maxStartX, lineBottom)
                        fillDrawable.draw(canvas)
                    }

                    AreFixedPointSpan.BorderStyle.FULL_DASH_WIDE -> {
                        fillDrawable as GradientDrawable
                        fillDrawable.setStroke(
                            borderWidth,
                            fixedPointColor,
                            cornerRadius,
                            cornerRadius
                        )
                        fillDrawable.setBounds(minStartX, lineTop, maxStartX, lineBottom)
                        fillDrawable.draw(canvas)
                    }

                    AreFixedPointSpan.BorderStyle.PARTIAL_FRAME -> {
                        // Unlike the multi-line pieces, this frame has all four corners rounded by
                        // largeRadius, since the range both starts and ends on this line. Its top
                        // is two fifths down the line, with the height divided by 5 in integer
                        // math.
                        rect.set(
                            minStartX.toFloat(),
                            lineTop + (lineBottom - lineTop) / 5 * 2f,
                            maxStartX.toFloat(),
                            lineBottom.toFloat()
                        )
                        fillPaint.color = fixedPointColor
                        canvas.drawRoundRect(rect, largeRadius, largeRadius, fillPaint)

                    }
                }
            }
        }
    }
}
