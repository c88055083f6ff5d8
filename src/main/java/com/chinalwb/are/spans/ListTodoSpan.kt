/*
 * Draws a to-do box in a paragraph's leading margin and fades the paragraph's text by the box's
 * state. The state lives in the mutable state field: updateState changes it and re-adds the span
 * so the text is laid out again, and drawLeadingMargin and updateDrawState both read it on that
 * pass. drawLeadingMargin draws only on the span's first line, sizes the box against the largest
 * text size on that line, and stores the padded box in bounds. It saves and restores the paint
 * fields it changes, and reuses measurePaint and path across draws.
 */
package com.chinalwb.are.spans

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.Layout
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.MetricAffectingSpan
import com.blankj.utilcode.util.SizeUtils

/**
 * DEFAULT_INDEX is passed to ForegroundColorSpan as its color, but updateDrawState is overridden
 * without calling super, so the text keeps its own color and only its alpha changes.
 */
class ListTodoSpan(
    var state: TodoState,
    private val checkedColor: Int,
    private val uncheckedColor: Int,
    private val cancelledColor: Int,
    private val undecidedColor: Int,
    flags: Int = 0,
) :
    ForegroundColorSpan(DEFAULT_INDEX), LeadingMarginSpan {

    /**
     * Each state has its own box color and drawing in drawLeadingMargin and its own text alpha in
     * updateDrawState.
     */
    enum class TodoState {
        UNCHECKED,
        CHECKED,
        CANCELLED,
        UNDECIDED
    }

    /**
     * Bit 0x200 of flags picks a 28 dp margin instead of 20 dp, and bit 0x400 picks a 14 dp box
     * instead of 12 dp; other bits are ignored.
     */
    val marginWidth = if ((flags and 0x200) != 0) 28f else 20f
    private val iconSize = if ((flags and 0x400) != 0) 14f else 12f

    /**
     * Rewritten on every drawn first line: the box grown by 4 dp on each side, in the same
     * coordinates as the canvas.
     */
    val bounds = RectF()
    /**
     * Scratch paint copied from the incoming paint each draw, so the incoming paint's text size is
     * never changed while measuring.
     */
    private val measurePaint = TextPaint()
    private val path = Path()

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * With isSwitchState false the state is kept and the span is only re-attached. A null newState
     * steps through the cycle UNCHECKED, CHECKED, CANCELLED, UNDECIDED, then back to UNCHECKED.
     */
    fun updateState(spannable: Spannable, newState: TodoState? = null, isSwitchState: Boolean = true) {
        if (isSwitchState) {
            val trueState = newState
                ?: when (state) {
                    TodoState.UNCHECKED -> TodoState.CHECKED
                    TodoState.CHECKED -> TodoState.CANCELLED
                    TodoState.CANCELLED -> TodoState.UNDECIDED
                    TodoState.UNDECIDED -> TodoState.UNCHECKED
                }
            // An explicit newState equal to the current one returns before re-attaching, so
            // nothing is redrawn; a null newState always moves to a different state.
            if (trueState == state && newState != null) return
            state = trueState
        }

        // Re-attach the span so the text is redrawn.
        val spanStart = spannable.getSpanStart(this)
        val spanEnd = spannable.getSpanEnd(this)
        // A span not attached to this spannable returns -1, and then only the state field changes.
        if (spanStart != -1 && spanEnd != -1) {
            val spanFlag = spannable.getSpanFlags(this)
            spannable.removeSpan(this)
            // A flag of 0 is swapped for SPAN_EXCLUSIVE_EXCLUSIVE; any other flags are kept.
            spannable.setSpan(this, spanStart, spanEnd, if (spanFlag == 0) Spannable.SPAN_EXCLUSIVE_EXCLUSIVE else spanFlag)
        }
    }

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
        val spanned = text as? Spanned
        // False when the text is not Spanned or when this line is not the one the span starts on,
        // so a paragraph wrapped over three lines gets one box, on its first line.
        val needDraw = spanned?.getSpanStart(this) == start
        if (!needDraw) return
        // The paint is shared, so its style, color, stroke width, cap and join are restored after
        // drawing.
        val compatStyle = paint.style
        val compatColor = paint.color
        val compatStrokeWidth = paint.strokeWidth
        val compatStrokeCap = paint.strokeCap
        val compatStrokeJoin = paint.strokeJoin

        // Measure with the largest text size among the MetricAffectingSpans of this line.
        measurePaint.set(paint)
        // Each span's draw state is applied to a fresh copy of the paint, and only a larger size
        // is kept, so the box grows with enlarged text but never shrinks below the paint's own
        // size.
        val spans = spanned?.getSpans(start, end, MetricAffectingSpan::class.java)
        var textSize = measurePaint.textSize
        if (!spans.isNullOrEmpty()) {
            spans.forEach { span ->
                val tempPaint = TextPaint(paint)
                span.updateDrawState(tempPaint)
                if (tempPaint.textSize > textSize) {
                    textSize = tempPaint.textSize
                    measurePaint.textSize = tempPaint.textSize
                }
            }
        }
        val fontMetrics = measurePaint.fontMetrics
        // Example: baseline 100, ascent -30, descent 10 gives cy = 40 / 2 + 70 = 90, halfway
        // between the ascent and descent lines.
        val minusDescent = fontMetrics.descent - fontMetrics.ascent
        // Vertical center of the text line.
        val cy = (minusDescent) / 2f + (baseline + fontMetrics.ascent)
        val boxSize = SizeUtils.dp2px(iconSize).toFloat()
        val halfSize = boxSize / 2f
        // dir is 1 or -1, so the center lies halfSize plus 4 dp from x on the text side; at
        // density 2 with a 12 dp box, x 0 and dir 1 give 12 + 8 = 20 px.
        val centerX = x.coerceAtLeast(0) + dir * (halfSize + SizeUtils.dp2px(4f))

        val left = centerX - halfSize
        val top = cy - halfSize
        val right = centerX + halfSize
        val bottom = cy + halfSize
        val box = RectF(left, top, right, bottom)
        val paddingPx = SizeUtils.dp2px(4f).toFloat()
        bounds.set(left - paddingPx, top - paddingPx, right + paddingPx, bottom + paddingPx)

        val cornerRadius = boxSize * 0.2f
        // The stroke is 10% of the box size but never thinner than SizeUtils.dp2px(1f).
        val symbolStrokeWidth = (boxSize * 0.1f).coerceAtLeast(SizeUtils.dp2px(1f).toFloat())

        when (state) {
            TodoState.UNCHECKED -> {
                paint.style = Paint.Style.STROKE
                paint.color = uncheckedColor
                // The outline is 9% of the box but at least 0.9 dp; at 24 px that is 2.16 px,
                // against a 1.8 px minimum.
                paint.strokeWidth = (boxSize * 0.09f).coerceAtLeast(SizeUtils.dp2px(0.9f).toFloat())
                canvas.drawRoundRect(box, cornerRadius, cornerRadius, paint)
            }
            TodoState.CHECKED -> {
                paint.style = Paint.Style.FILL
                paint.color = checkedColor
                canvas.drawRoundRect(box, cornerRadius, cornerRadius, paint)

                paint.style = Paint.Style.STROKE
                paint.color = Color.WHITE
                paint.strokeWidth = symbolStrokeWidth
                paint.strokeCap = Paint.Cap.ROUND
                paint.strokeJoin = Paint.Join.ROUND

                // Three points form a check mark: the left arm dips to just below center, and the
                // long arm rises to the upper right.
                path.reset()
                path.moveTo(centerX - halfSize * 0.45f, cy - halfSize * 0.02f)
                path.lineTo(centerX - halfSize * 0.12f, cy + halfSize * 0.35f)
                path.lineTo(centerX + halfSize * 0.48f, cy - halfSize * 0.38f)
                canvas.drawPath(path, paint)
            }
            TodoState.CANCELLED -> {
                paint.style = Paint.Style.FILL
                paint.color = cancelledColor
                canvas.drawRoundRect(box, cornerRadius, cornerRadius, paint)

                paint.style = Paint.Style.STROKE
                paint.color = Color.WHITE
                paint.strokeWidth = symbolStrokeWidth
                paint.strokeCap = Paint.Cap.ROUND
                paint.strokeJoin = Paint.Join.ROUND

                // Two diagonals, each reaching 39% of halfSize from the center in both directions,
                // form the cross.
                val crossInset = halfSize * 0.39f
                path.reset()
                path.moveTo(centerX - crossInset, cy - crossInset)
                path.lineTo(centerX + crossInset, cy + crossInset)
                path.moveTo(centerX + crossInset, cy - crossInset)
                path.lineTo(centerX - crossInset, cy + crossInset)
                canvas.drawPath(path, paint)
            }
            TodoState.UNDECIDED -> {
                paint.style = Paint.Style.FILL
                paint.color = undecidedColor
                canvas.drawRoundRect(box, cornerRadius, cornerRadius, paint)

                val questionStrokeWidth = (symbolStrokeWidth * 0.9f).coerceAtLeast(SizeUtils.dp2px(0.9f).toFloat())
                paint.style = Paint.Style.STROKE
                paint.color = Color.WHITE
                paint.strokeWidth = questionStrokeWidth
                paint.strokeCap = Paint.Cap.ROUND
                paint.strokeJoin = Paint.Join.ROUND

                // The question mark fits in a box 0.9 by 0.94 of halfSize: the first curve draws
                // the top arc, the second hooks down to just below center, and a dot sits at 90%
                // of the height.
                val questionWidth = halfSize * 0.9f
                val questionHeight = halfSize * 0.94f
                val questionLeft = centerX - questionWidth / 2f
                val questionTop = cy - questionHeight * 0.5f
                val hookStartY = questionTop + questionHeight * 0.24f
                val curveTop = questionTop - questionHeight * 0.08f
                val curveBottom = questionTop + questionHeight * 0.38f
                path.reset()
                path.moveTo(centerX - questionWidth * 0.38f, hookStartY)
                path.cubicTo(
                    questionLeft,
                    curveTop,
                    questionLeft + questionWidth,
                    curveTop,
                    centerX + questionWidth * 0.40f,
                    hookStartY
                )
                path.cubicTo(
                    centerX + questionWidth * 0.16f,
                    curveBottom,
                    centerX,
                    questionTop + questionHeight * 0.42f,
                    centerX,
                    questionTop + questionHeight * 0.48f
                )
                canvas.drawPath(path, paint)

                paint.style = Paint.Style.FILL
                // The dot radius follows the question stroke width, so the dot matches the curve's
                // weight.
                canvas.drawCircle(centerX, questionTop + questionHeight * 0.90f, questionStrokeWidth * 0.82f, paint)
            }
        }

        // Restored on every path, including UNCHECKED, which changes only style, color and stroke
        // width.
        paint.style = compatStyle
        paint.color = compatColor
        paint.strokeWidth = compatStrokeWidth
        paint.strokeCap = compatStrokeCap
        paint.strokeJoin = compatStrokeJoin
    }

    /**
     * The same margin is returned for the first and the later lines, so wrapped lines line up
     * under the first.
     */
    override fun getLeadingMargin(first: Boolean): Int = SizeUtils.dp2px(marginWidth)

    /**
     * Returns early for UNCHECKED, whose alpha of 1 leaves the paint untouched.
     */
    override fun updateDrawState(tp: TextPaint) {
        val alpha = when (state) {
            TodoState.UNCHECKED -> 1.0f
            TodoState.CHECKED -> 0.2f
            TodoState.CANCELLED -> 0.8f
            TodoState.UNDECIDED -> 0.5f
        }
        if (alpha >= 1f) return

        // Only the alpha byte is scaled: for CHECKED, 0xFF333333 becomes 0x33333333, since 255 *
        // 0.2 = 51.
        tp.color = tp.color and 0xffffff or ((Color.alpha(tp.color) * alpha).toInt().coerceIn(0, 255) shl 24)
        val backgroundColor = tp.bgColor
        if (backgroundColor != 0) {
            // A background with a color but zero alpha is treated as opaque, so 0x00FF0000 under
            // CHECKED becomes 0x33FF0000.
            val bgAlpha = Color.alpha(backgroundColor).takeIf { it != 0 } ?: 255
            tp.bgColor = ((bgAlpha * alpha).toInt().coerceIn(0, 255) shl 24) or (backgroundColor and 0xffffff)
        }
    }
}
