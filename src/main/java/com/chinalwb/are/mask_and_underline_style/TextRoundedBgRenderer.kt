/*
 * Base for the shape renderers that TextRoundedBgHelper configures and then asks to draw a span
 * across one or more text lines. It owns reusable paints, a scratch path and rect, dp-based stroke
 * widths and radii, and the mutable colour, shape type, fixed-point colour and border style that
 * the helper sets before each draw call. Its two helpers turn a layout line into padded top and
 * bottom edges, so shapes extend verticalPadding beyond the text.
 */
package com.chinalwb.are.mask_and_underline_style

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.Layout

import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.spans.AreFixedPointSpan

import java.util.ArrayList

abstract class TextRoundedBgRenderer(
    protected val horizontalPadding: Int,
    private val verticalPadding: Int
) {

    /**
     * Set by the helper right before each draw; they persist between calls, so a subclass sees
     * whatever the last span wrote.
     */
    var color = 0
    var shapeType = 1

    protected val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /**
     * Reused for every shape instead of being allocated on each draw.
     */
    protected val path = Path()
    protected val rect = RectF()
    protected val radii = FloatArray(8)

    protected val underlineStrokeWidth: Int = SizeUtils.dp2px(1.2f)
    protected val maskStrokeWidth: Int = SizeUtils.dp2px(1.2f)

    protected val cornerRadius = SizeUtils.dp2px(2f).toFloat()
    protected val largeRadius = SizeUtils.dp2px(16f).toFloat()

    protected val strokePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
        strokeWidth = maskStrokeWidth.toFloat()
    }

    protected val dashedPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = maskStrokeWidth.toFloat()
        // Dashes are 2dp long with 2dp gaps, starting at phase 0.
        pathEffect = DashPathEffect(
            floatArrayOf(SizeUtils.dp2px(2f).toFloat(), SizeUtils.dp2px(2f).toFloat()),
            0f
        )
    }

    //固定点边框相关
    protected val borderWidth: Int = SizeUtils.dp2px(1f)
    protected val thickStrokeWidth: Float = SizeUtils.dp2px(1.5f).toFloat()

    protected val borderPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = maskStrokeWidth.toFloat()
        isAntiAlias = true
        isSubpixelText = true
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    var fixedPointColor = 0
    var borderStyle: AreFixedPointSpan.BorderStyle = AreFixedPointSpan.BorderStyle.FULL_DASH_WIDE

    protected val emphasisPaint: Paint = Paint().apply {
        strokeWidth = (maskStrokeWidth * 3).toFloat()
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
        isSubpixelText = true
    }

    protected fun getLineTopWithPadding(layout: Layout, line: Int): Int =
        layout.getLineTop(line).let { if (line == 0) it - layout.topPadding else it } - verticalPadding

    protected fun getLineBottomWithPadding(layout: Layout, line: Int): Int {
        var lineBottom = layout.getLineBottom(line)
        val lastLine = line == layout.lineCount - 1
        var extraSpace = layout.spacingAdd
        val extraMultiplier = layout.spacingMultiplier

        // Line spacing is removed from the bottom of every line but the last, so the shape hugs
        // the glyphs: with spacingMultiplier 1.5, spacingAdd 0 and a lineHeight of 60, extraSpace
        // becomes 60 - 60/1.5 = 20 and the bottom moves up 20.
        if (extraSpace != 0f || extraMultiplier != 1f) {
            if (!lastLine) {
                if (extraMultiplier != 1f) {
                    val lineHeight = layout.lineHeight(line)
                    val bottomWithoutSpacing = lineHeight - extraSpace
                    extraSpace = lineHeight - bottomWithoutSpacing / extraMultiplier
                }
                lineBottom = (lineBottom - extraSpace).toInt()
            }
        }
        // The last line drops the layout's bottom padding, and verticalPadding is then added to
        // whichever result applies.
        return if (line == layout.lineCount - 1) {
            lineBottom.toInt() - layout.bottomPadding
        } else {
            lineBottom.toInt()
        } + verticalPadding
    }

    abstract fun draw(
        canvas: Canvas, layout: Layout, firstLine: Int, lastLine: Int,
        startX: Int, endX: Int, text: String,
        list: ArrayList<Pair<Int, RectF>>
    )
}
