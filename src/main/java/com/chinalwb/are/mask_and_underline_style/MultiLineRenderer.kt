/*
 * Draws one decoration across a text range that spans several lines of a Layout, split into a
 * first-line piece, whole middle lines and a last-line piece. Which decoration is drawn depends on
 * the inherited shapeType. Colors, paints, stroke widths, rect, path and radii are also inherited
 * state, so they must be set before draw is called, and draw overwrites some of them. Shapes 1 and
 * 6 are drawn through the three supplied drawables, positioned with setBounds and then drawn. Line
 * shapes go straight to the Canvas. Lines that are empty or hold only a zero-width space
 * placeholder are skipped.
 */
package com.chinalwb.are.mask_and_underline_style

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Layout

import com.chinalwb.are.Util
import com.chinalwb.are.spans.AreFixedPointSpan

/**
 * startDrawable is used for an edge piece lying to the right of the range's start or end x, and
 * endDrawable for one lying to its left. middleDrawable covers whole middle lines, and the
 * paddings are passed to the base renderer.
 */
class MultiLineRenderer(
    horizontalPadding: Int,
    verticalPadding: Int,
    val startDrawable: Drawable,
    val middleDrawable: Drawable,
    val endDrawable: Drawable
) : TextRoundedBgRenderer(horizontalPadding, verticalPadding) {


    // shapeType: 1 背景图, 2 dashedPaint 线, 3 strokePaint 线, 4 Util.drawWavyLine 线, 5 着重号, 6 段落边框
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
        //获取当前段落方向
        val dir=layout.getParagraphDirection(startLine)
        val startLineBottom = getLineBottomWithPadding(layout, startLine)
        val startLineTop = getLineTopWithPadding(layout, startLine)
        // getLineEnd includes the trailing newline, so a line holding only the placeholder reads
        // as a zero-width space followed by a newline in the checks below.
        val startLineStartOffset = layout.getLineStart(startLine)
        val startLineEndOffset = layout.getLineEnd(startLine)
        //特判
        if (shapeType == 5&&text
                .substring(startLineStartOffset,startLineEndOffset)!="\u200b\n") {
            // Emphasis dots (shapeType 5) ignore startX, endX and the line split. One dot is drawn
            // per entry of list, whose first value is a line index and whose second is a character
            // box. The method then returns without drawing any other piece. This branch is taken
            // only when the first line is not the placeholder line.
            emphasisPaint.color = color
            // Caches the dot y for the current line. The -2 index matches no real line, so the
            // first entry always computes it. Consecutive entries on the same line reuse the
            // cached y, so line indexes 3, 3, 4 compute it twice.
            var lastLine = Pair(-2, 0f)
            list.forEach { pair ->
                val checkLine = if (lastLine.first != pair.first) null else lastLine
                lastLine = checkLine
                    ?: Pair(
                        pair.first,
                        getLineBottomWithPadding(layout, pair.first).toFloat() + maskStrokeWidth
                    )
                // The dot sits at the horizontal center of the box, so left 10 and right 30 give x
                // 20. Its y is maskStrokeWidth below the padded line bottom.
                canvas.drawPoint(
                    (pair.second.right - pair.second.left) / 2 + pair.second.left,
                    lastLine.second,
                    emphasisPaint
                )
            }
            return
        }
        //处理起始行
        if (
            startLineStartOffset!=startLineEndOffset&&text
                .substring(startLineStartOffset,startLineEndOffset)!="\u200b\n"
            ) {
            // lineEndX is the line's far edge in reading order, widened by horizontalPadding. In a
            // right-to-left paragraph (direction -1) it is getLineLeft minus the padding,
            // otherwise getLineRight plus the padding; right 300 with padding 4 gives 304.
            val x=if(dir==(-1))layout.getLineLeft(startLine) - horizontalPadding else layout.getLineRight(startLine) + horizontalPadding
            val lineEndX = x.toInt()
            // The piece is chosen by position rather than by dir. If startX lies right of
            // lineEndX, as in right-to-left text, the piece spans lineEndX..startX with
            // endDrawable; otherwise it spans startX..lineEndX with startDrawable. For example,
            // left 20, padding 4 and startX 200 give 16..200.
            if (startX > lineEndX) {
                when (shapeType) {
                    // In this branch shape 6 only gets bounds, like shape 1, without the
                    // borderStyle handling of the other branch.
                    1, 6 -> endDrawable.setBounds(
                        lineEndX,
                        startLineTop,
                        startX,
                        startLineBottom
                    )
                    // Here shape 2 draws endDrawable as a strip underlineStrokeWidth tall at the
                    // line bottom, instead of a dashed line.
                    2 -> endDrawable.setBounds(
                        lineEndX,
                        startLineBottom - underlineStrokeWidth,
                        startX,
                        startLineBottom
                    )
                    3 -> {
                        strokePaint.color = color
                        canvas.drawLine(
                            lineEndX.toFloat(),
                            startLineBottom.toFloat() + maskStrokeWidth,
                            startX.toFloat(),
                            startLineBottom.toFloat() + maskStrokeWidth,
                            strokePaint
                        )
                    }
                    4 -> {
                        borderPaint.color = color
                        Util.drawWavyLine(
                            canvas,
                            lineEndX.toFloat(),
                            startLineBottom.toFloat() + maskStrokeWidth,
                            startX - lineEndX,
                            thickStrokeWidth,
                            borderPaint
                        )
                    }
                }
                // Shapes 3 and 4 are already painted on the canvas; other shapes draw endDrawable
                // with the bounds set above.
                if (shapeType != 3 && shapeType != 4) endDrawable.draw(canvas)
            } else {
                // Left-to-right case, spanning startX..lineEndX; shapes with no branch here draw
                // nothing for the first line.
                when (shapeType) {
                    1 -> {
                        startDrawable.setBounds(
                            startX,
                            startLineTop,
                            lineEndX,
                            startLineBottom
                        )
                        startDrawable.draw(canvas)
                    }
                    2 -> {
                        dashedPaint.color = color
                        canvas.drawLine(
                            startX.toFloat(),
                            startLineBottom.toFloat() + maskStrokeWidth,
                            lineEndX.toFloat(),
                            startLineBottom.toFloat() + maskStrokeWidth,
                            dashedPaint
                        )
                    }
                    3 -> {
                        strokePaint.color = color
                        canvas.drawLine(
                            startX.toFloat(),
                            startLineBottom.toFloat() + maskStrokeWidth,
                            lineEndX.toFloat(),
                            startLineBottom.toFloat() + maskStrokeWidth,
                            strokePaint
                        )
                    }
                    4 -> {
                        borderPaint.color = color
                        Util.drawWavyLine(
                            canvas,
                            startX.toFloat(),
                            startLineBottom.toFloat() + maskStrokeWidth,
                            lineEndX - startX,
                            thickStrokeWidth,
                            borderPaint
                        )
                    }

                    6 -> {
                        when (borderStyle) {
                            AreFixedPointSpan.BorderStyle.FULL_SOLID -> {
                                // The cast throws ClassCastException unless startDrawable is a
                                // GradientDrawable. A dash width and gap of 0 give a solid border,
                                // and the stroke stays set on the drawable for later draws.
                                val solid = startDrawable as GradientDrawable
                                solid.setStroke(borderWidth, fixedPointColor, 0f, 0f)
                                solid.setBounds(
                                    startX,
                                    startLineTop,
                                    lineEndX,
                                    startLineBottom
                                )
                                solid.draw(canvas)
                            }

                            AreFixedPointSpan.BorderStyle.FULL_DASH_WIDE -> {
                                val dash = startDrawable as GradientDrawable
                                // Using cornerRadius as both dash length and gap gives a dashed
                                // border with equal dashes and spaces.
                                dash.setStroke(
                                    borderWidth,
                                    fixedPointColor,
                                    cornerRadius,
                                    cornerRadius
                                )
                                dash.setBounds(
                                    startX,
                                    startLineTop,
                                    lineEndX,
                                    startLineBottom
                                )
                                dash.draw(canvas)
                            }

                            AreFixedPointSpan.BorderStyle.PARTIAL_FRAME -> {
                                // The frame covers only the lower three fifths of the line. The
                                // height is divided by 5 in integer math before doubling, so top
                                // 100 and bottom 148 give 48/5 = 9, then 18, for a top of 118.
                                rect.set(
                                    startX.toFloat(),
                                    startLineTop + (startLineBottom - startLineTop) / 5 * 2f,
                                    lineEndX.toFloat(),
                                    startLineBottom.toFloat()
                                )
                                // Path.addRoundRect reads eight values as x,y radius pairs for
                                // top-left, top-right, bottom-right and bottom-left. Only the left
                                // corners are rounded, so the frame stays open on the right, where
                                // the next line continues it.
                                radii[0] = largeRadius
                                radii[1] = largeRadius
                                radii[2] = 0f
                                radii[3] = 0f
                                radii[4] = 0f
                                radii[5] = 0f
                                radii[6] = largeRadius
                                radii[7] = largeRadius
                                path.reset()
                                path.addRoundRect(rect, radii, Path.Direction.CW)
                                fillPaint.color = fixedPointColor
                                canvas.drawPath(path, fillPaint)
                            }
                        }
                    }
                }
            }

        }

        //处理中间行
        for (line in startLine+1 until endLine) {
            // Each line strictly between the first and the last is covered from its first
            // character to its right edge, with no check of dir. For a range of one or two lines
            // this loop runs zero times.
            val lineStartOffset = layout.getLineStart(line)
            val lineEndOffset = layout.getLineEnd(line)
            // Empty lines and placeholder lines (a zero-width space plus a newline) get no
            // decoration.
            if (
                lineStartOffset==lineEndOffset||text
                    .substring(lineStartOffset,lineEndOffset)=="\u200b\n"
            ) {
                continue
            }
            val lineTop = getLineTopWithPadding(layout, line)
            val lineBottom = getLineBottomWithPadding(layout, line)
            when (shapeType) {
                1 -> {
                    // The left edge is the first character's x from getPrimaryHorizontal minus the
                    // padding, and the right edge is getLineRight plus the padding. Both are
                    // truncated to Int before the padding is applied.
                    middleDrawable.setBounds(
                        layout.getPrimaryHorizontal(lineStartOffset).toInt() - horizontalPadding,
                        lineTop,
                        layout.getLineRight(line).toInt() + horizontalPadding,
                        lineBottom
                    )
                    middleDrawable.draw(canvas)
                }
                2 -> {
                    dashedPaint.color = color
                    // Line shapes 2 and 3 start at the first character's x without subtracting
                    // padding, but still extend past the right edge by horizontalPadding.
                    canvas.drawLine(
                        layout.getPrimaryHorizontal(lineStartOffset),
                        lineBottom.toFloat() + maskStrokeWidth,
                        layout.getLineRight(line) + horizontalPadding,
                        lineBottom.toFloat() + maskStrokeWidth,
                        dashedPaint
                    )
                }
                3 -> {
                    strokePaint.color = color
                    canvas.drawLine(
                        layout.getPrimaryHorizontal(lineStartOffset),
                        lineBottom.toFloat() + maskStrokeWidth,
                        layout.getLineRight(line) + horizontalPadding,
                        lineBottom.toFloat() + maskStrokeWidth,
                        strokePaint
                    )
                }

                4 -> {
                    borderPaint.color = color
                    // The width is computed in float and truncated to Int for Util.drawWavyLine.
                    val primaryHorizontal = layout.getPrimaryHorizontal(layout.getLineStart(line))
                    Util.drawWavyLine(
                        canvas,
                        primaryHorizontal,
                        lineBottom.toFloat() + maskStrokeWidth,
                        (
                                layout.getLineRight(line) + horizontalPadding -
                                        primaryHorizontal
                                ).toInt(),
                        thickStrokeWidth,
                        borderPaint
                    )
                }

                6 -> {
                    when (borderStyle) {
                        AreFixedPointSpan.BorderStyle.FULL_SOLID -> {
                            val solid = middleDrawable as GradientDrawable
                            solid.setStroke(borderWidth, fixedPointColor, 0f, 0f)
                            solid.setBounds(
                                layout.getPrimaryHorizontal(lineStartOffset).toInt()-horizontalPadding,
                                lineTop,
                                layout.getLineRight(line).toInt() + horizontalPadding,
                                lineBottom
                            )
                            solid.draw(canvas)
                        }

                        AreFixedPointSpan.BorderStyle.FULL_DASH_WIDE -> {
                            val dash = middleDrawable as GradientDrawable
                            dash.setStroke(
                                borderWidth,
                                fixedPointColor,
                                cornerRadius,
                                cornerRadius
                            )
                            dash.setBounds(
                                layout.getPrimaryHorizontal(lineStartOffset).toInt() - horizontalPadding,
                                lineTop,
                                layout.getLineRight(line).toInt() + horizontalPadding,
                                lineBottom
                            )
                            dash.draw(canvas)
                        }

                        AreFixedPointSpan.BorderStyle.PARTIAL_FRAME -> {
                            // horizontalPadding.toFloat() makes these sums Float. The middle frame
                            // uses the same three-fifths top as the first line but has no rounded
                            // corners, so it joins the pieces above and below.
                            rect.set(
                                layout.getPrimaryHorizontal(lineStartOffset).toInt() - horizontalPadding
                                    .toFloat(),
                                lineTop + (lineBottom - lineTop) / 5 * 2f,
                                layout.getLineRight(line).toInt() + horizontalPadding.toFloat(),
                                lineBottom.toFloat()
                            )
                            fillPaint.color = fixedPointColor
                            canvas.drawRect(rect, fillPaint)
                        }
                    }
                }
            }
        }

        //处理终止行
        val lastLineStart = layout.getLineStart(endLine)
        val lastLineEnd = layout.getLineEnd(endLine)
        // The last line is compared with a lone zero-width space without a newline, so a
        // placeholder that ends the text is skipped; an empty last line is skipped too.
        if (lastLineStart!=lastLineEnd&&text.substring(lastLineStart,lastLineEnd)!="\u200b") {
            // lineStartX is where the last line begins in reading order. For right-to-left text it
            // is the x of the line's end offset plus the padding; otherwise it is the x of its
            // start offset minus the padding, so 10 with padding 4 gives 6.
            val lineStartX =if(dir==(-1))layout.getPrimaryHorizontal(layout.getLineEnd(endLine)).toInt() + horizontalPadding else {
                layout.getLineLeft(endLine)
                layout.getPrimaryHorizontal(layout.getLineStart(endLine)).toInt() - horizontalPadding
            }
            val lineBottom = getLineBottomWithPadding(layout, endLine)
            val lineTop = getLineTopWithPadding(layout, endLine)
            // This mirrors the first-line choice. If the line start lies right of endX, the piece
            // spans endX..lineStartX with startDrawable and the method returns; otherwise it spans
            // lineStartX..endX with endDrawable.
            if (lineStartX > endX) {
                when (shapeType) {
                    // Shape 6 again gets bounds only, and shape 2 gets a bottom strip
                    // underlineStrokeWidth tall; both are drawn through startDrawable below.
                    1, 6 -> startDrawable.setBounds(endX, lineTop, lineStartX, lineBottom)
                    2 -> startDrawable.setBounds(
                        endX,
                        lineBottom - underlineStrokeWidth,
                        lineStartX,
                        lineBottom
                    )
                    3 -> {
                        strokePaint.color = color
                        canvas.drawLine(
                            endX.toFloat(),
                            lineBottom.toFloat() + maskStrokeWidth,
                            lineStartX.toFloat(),
                            lineBottom.toFloat() + maskStrokeWidth,
                            strokePaint
                        )
                    }
                    4 -> {
                        borderPaint.color = color
                        Util.drawWavyLine(
                            canvas,
                            endX.toFloat(),
                            lineBottom.toFloat() + maskStrokeWidth,
                            lineStartX - endX,
                            thickStrokeWidth,
                            borderPaint
                        )
                    }
                }
                if (shapeType != 3 && shapeType != 4) startDrawable.draw(canvas)
                return
            }
            when (shapeType) {
                1 -> {
                    endDrawable.setBounds(lineStartX, lineTop, endX, lineBottom)
                    endDrawable.draw(canvas)
                }
                2 -> {
                    dashedPaint.color = color
                    canvas.drawLine(
                        lineStartX.toFloat(),
                        lineBottom.toFloat() + maskStrokeWidth,
                        endX.toFloat(),
                        lineBottom.toFloat() + maskStrokeWidth,
                        dashedPaint
                    )
                }
                3 -> {
                    strokePaint.color = color
                    canvas.drawLine(
                        lineStartX.toFloat(),
                        lineBottom.toFloat() + maskStrokeWidth,
                        endX.toFloat(),
                        lineBottom.toFloat() + maskStrokeWidth,
                        strokePaint
                    )
                }
                4 -> {
                    borderPaint.color = color
                    Util.drawWavyLine(
                        canvas,
                        lineStartX.toFloat(),
                        lineBottom.toFloat() + maskStrokeWidth,
                        endX - lineStartX,
                        thickStrokeWidth,
                        borderPaint
                    )
                }

                6 -> {
                    when (borderStyle) {
                        AreFixedPointSpan.BorderStyle.FULL_SOLID -> {
                            // Same cast precondition as on the first line: endDrawable must be a
                            // GradientDrawable.
                            val solid = endDrawable as GradientDrawable
                            solid.setStroke(borderWidth, fixedPointColor, 0f, 0f)
                            solid.setBounds(lineStartX, lineTop, endX, lineBottom)
                            solid.draw(canvas)
                        }

                        AreFixedPointSpan.BorderStyle.FULL_DASH_WIDE -> {
                            val dash = endDrawable as GradientDrawable
                            dash.setStroke(
                                borderWidth,
                                fixedPointColor,
                                cornerRadius,
                                cornerRadius
                            )
                            dash.setBounds(lineStartX, lineTop, endX, lineBottom)
                            dash.draw(canvas)
                        }

                        AreFixedPointSpan.BorderStyle.PARTIAL_FRAME -> {
                            rect.set(
                                lineStartX.toFloat(),
                                lineTop + (lineBottom - lineTop) / 5 * 2f,
                                endX.toFloat(),
                                lineBottom.toFloat()
                            )
                            // Only the right-hand corners are rounded, closing the frame at the
                            // end of the range; this mirrors the first line's radii.
                            radii[0] = 0f
                            radii[1] = 0f
                            radii[2] = largeRadius
                            radii[3] = largeRadius
                            radii[4] = largeRadius
                            radii[5] = largeRadius
                            radii[6] = 0f
                            radii[7] = 0f
                            path.reset()
                            path.addRoundRect(rect, radii, Path.Direction.CW)
                            fillPaint.color = fixedPointColor
                            canvas.drawPath(path, fillPaint)
                        }
                    }
                }
            }
        }
    }
}
