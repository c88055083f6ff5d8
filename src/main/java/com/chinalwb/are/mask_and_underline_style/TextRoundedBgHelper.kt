/*
 * Paints mask, fixed-point border and underline decorations for spanned text onto a Canvas, one
 * span at a time. draw collects each span kind from the text and hands every span to applyStyle in
 * a fixed order: unfilled masks, then fixed points, then filled masks, then underlines, so later
 * kinds paint over earlier ones. applyStyle works out the span's lines and padded x-range and
 * picks one of six lazily built renderers (single or multi line; for masks, fixed points or
 * everything else). It then rewrites that renderer's colour, shape and drawable state in place and
 * calls its draw. Renderers and their drawables are shared across spans, so each call must set all
 * the state it relies on before drawing.
 */
package com.chinalwb.are.mask_and_underline_style

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Layout
import android.text.Spanned
import android.text.style.CharacterStyle
import android.widget.TextView

import club.miletor.android.R

import com.chinalwb.are.AREditText
import com.chinalwb.are.Util
import com.chinalwb.are.render.AreTextView
import com.chinalwb.are.resolveColorAttr
import com.chinalwb.are.spans.AreFixedPointSpan
import com.chinalwb.are.spans.AreMaskSpan
import com.chinalwb.are.spans.AreMulticolorUnderlineSpan

/**
 * Each drawable must be a GradientDrawable by the time applyStyle uses its renderer, because the
 * fill colour and alpha are set through that cast and any other type throws ClassCastException.
 */
class TextRoundedBgHelper(
    private val horizontalPadding: Int,
    verticalPadding: Int,
    singleLineDrawable: Drawable,
    startDrawable: Drawable,
    middleDrawable: Drawable,
    endDrawable: Drawable,
    maskDrawable: Drawable,
    fixedPointDrawable: Drawable,
) {

    /**
     * Built on first use and then reused for every single-line span that is neither a filled mask
     * nor a fixed point; applyStyle overwrites its colour and shape type on each call.
     */
    private val singleLineRenderer: TextRoundedBgRenderer by lazy {
        SingleLineRenderer(singleLineDrawable, horizontalPadding, verticalPadding)
    }

    val multiLineRenderer: TextRoundedBgRenderer by lazy {
        MultiLineRenderer(horizontalPadding, verticalPadding, startDrawable, middleDrawable, endDrawable)
    }

    private val singleLineMaskRenderer: TextRoundedBgRenderer by lazy {
        SingleLineRenderer(maskDrawable, horizontalPadding, verticalPadding)
    }

    /**
     * Start, middle and end are the same maskDrawable object, which is also the fill of
     * singleLineMaskRenderer, so recolouring any of them recolours all.
     */
    val multiLineMaskRenderer: TextRoundedBgRenderer by lazy {
        MultiLineRenderer(horizontalPadding, verticalPadding, maskDrawable, maskDrawable, maskDrawable)
    }

    private val singleLineFixedPointRenderer: TextRoundedBgRenderer by lazy {
        SingleLineRenderer(fixedPointDrawable, horizontalPadding, verticalPadding)
    }

    /**
     * As with the mask renderer, all three pieces are the one fixedPointDrawable shared with
     * singleLineFixedPointRenderer.
     */
    val multiLineFixedPointRenderer: TextRoundedBgRenderer by lazy {
        MultiLineRenderer(
            horizontalPadding, verticalPadding,
            fixedPointDrawable, fixedPointDrawable, fixedPointDrawable
        )
    }

    /**
     * Draws every decoration span across the whole text range; the order of the passes below
     * decides which kind ends up on top.
     */
    fun draw(
        canvas: Canvas,
        spannable: Spanned,
        layout: Layout,
        textView: TextView,
    ) {
        val context = textView.context
        // Spans whose colour equals this theme colour are skipped in the fixed-point pass and in
        // the click-state mask pass.
        val fixedPointTransparentColor =
            context.resolveColorAttr(R.attr.editor_fixed_point_trans_color)
        // Only the two editor views carry a fixed-point border style; any other TextView falls
        // back to FULL_DASH_WIDE.
        val style = when (textView) {
            is AreTextView -> {
                textView.fixedPointStyle
            }
            is AREditText -> {
                textView.getFixedPointStyle()
            }
            else -> {
                AreFixedPointSpan.BorderStyle.FULL_DASH_WIDE
            }
        }

        val maskSpans = spannable.getSpans(0, spannable.length, AreMaskSpan::class.java)
        // Unfilled masks are drawn first through the general renderers; filled ones wait until
        // after the fixed points.
        val masks = maskSpans.filterNot { it.filled }
        // Click states are matched to unfilled masks by index, so this branch runs only when the
        // counts agree: 3 states and 3 masks pair state 0 with mask 0, while 3 states and 2 masks
        // fall to the else branch, which draws every mask unfaded and does not check the
        // transparent colour.
        if (textView is AreTextView && textView.textClickState.size == masks.size) {
            masks.forEachIndexed { index, span ->
                if (span.color != fixedPointTransparentColor) {
                    // isShow becomes fadeColor, which drops the fill alpha from 255 to 230.
                    applyStyle(
                        textView,
                        span,
                        canvas,
                        spannable,
                        layout,
                        textView.textClickState[index].isShow
                    )
                }

            }
        } else {
            masks.forEach { span ->
                applyStyle(textView, span, canvas, spannable, layout, false)
            }
        }

        val fixedPoints = spannable.getSpans(0, spannable.length, AreFixedPointSpan::class.java)
        // Fixed points get a transparent fill plus the chosen border style, and are drawn after
        // unfilled masks so their borders sit above them.
        fixedPoints.forEach { span ->
            if (span.color != fixedPointTransparentColor) {
                applyStyle(
                    textView, span, canvas, spannable, layout,
                    fadeColor = false,
                    fixedPointBorderStyle = style,
                )
            }
        }


        // Filled masks go through the dedicated mask renderers with isMask set, and are painted
        // after the fixed points, over them.
        maskSpans
            .filter { it.filled }
            .forEach { span ->
                applyStyle(
                    textView,
                    span,
                    canvas,
                    spannable,
                    layout,
                    fadeColor = false,
                    isMask = true,
                )
            }

        // Underlines are painted last, on top of every other decoration.
        val underlines =
            spannable.getSpans(0, spannable.length, AreMulticolorUnderlineSpan::class.java)
        for (i in underlines.indices) {
            // A colour of 0 is fully transparent, so the underline is skipped.
            if (underlines[i].color != 0) {
                applyStyle(
                    textView, underlines[i], canvas, spannable, layout,
                    false
                )
            }
        }
    }

    /**
     * Sets up the shared renderer for this span's kind and line span, then draws it. Shape types:
     * mask 1; underline 2, 3, 4 or 5, chosen by its styleId; fixed point 6. Any other style
     * keeps type 1 with colour 0.
     */
    fun applyStyle(
        textView: TextView,
        style: CharacterStyle?,
        canvas: Canvas,
        mSpannable: Spanned,
        layout: Layout,
        fadeColor: Boolean,
        fixedPointBorderStyle: AreFixedPointSpan.BorderStyle? = null,
        isMask: Boolean = false,
    ) {
        val horizontalPadding = horizontalPadding

        var shapeType = 1
        var color = 0
        if (style is AreMaskSpan) {
            color = style.color
        } else if (style is AreMulticolorUnderlineSpan) {
            // underline type to shape type
            shapeType =
                when (style.styleId) {
                    1 -> 2
                    2 -> 4
                    3 -> 5
                    else -> 3
                }
            color = style.color
        } else if (style is AreFixedPointSpan) {
            color = style.color
            shapeType = 6
        }
        val start = mSpannable.getSpanStart(style)
        val end = mSpannable.getSpanEnd(style)
        // A span covering only a single zero-width space draws nothing, and returns before any
        // renderer state is touched.
        if (mSpannable.subSequence(start, end).toString() == "\u200b") return
        // When the first offset and the end offset fall on different lines, a multi-line renderer
        // is used.
        val lineStart = layout.getLineForOffset(start)
        val lineEnd = layout.getLineForOffset(end)
        // getParagraphDirection is 1 for left-to-right and -1 for right-to-left, so the padding
        // pushes both ends outward: in a left-to-right line with start at x=100, end at x=200 and
        // horizontalPadding 4, startX is 96 and endX is 204.
        val startX =
            (layout.getPrimaryHorizontal(start)
                + horizontalPadding * layout.getParagraphDirection(lineStart) * -1).toInt()
        val endX =
            (layout.getPrimaryHorizontal(end)
                +
                horizontalPadding * layout.getParagraphDirection(lineEnd)).toInt()
        // Exactly one shared renderer is picked and primed: single or multi line by lineStart ==
        // lineEnd, then the mask renderer when isMask is set, the fixed-point renderer for
        // AreFixedPointSpan, otherwise the general one.
        val renderer = when (lineStart == lineEnd) {
            true -> {
                when (isMask) {
                    true -> {
                        // The colour goes both onto the fill drawable and onto the renderer; alpha
                        // is 230 when fadeColor is set, else fully opaque 255.
                        val drawable =
                            (singleLineMaskRenderer as SingleLineRenderer).fillDrawable as GradientDrawable
                        drawable.setColor(color)
                        drawable.alpha = if (fadeColor) 230 else 255
                        singleLineMaskRenderer.shapeType = shapeType
                        singleLineMaskRenderer.color = color
                        singleLineMaskRenderer
                    }
                    else -> {
                        when (style is AreFixedPointSpan) {
                            true -> {
                                // Fixed points get a transparent fill; their span colour goes to
                                // fixedPointColor instead, and a null border style falls back to
                                // FULL_DASH_WIDE.
                                val drawable =
                                    (singleLineFixedPointRenderer as SingleLineRenderer).fillDrawable as GradientDrawable
                                drawable.setColor(Color.TRANSPARENT)
                                drawable.alpha = if (fadeColor) 230 else 255
                                singleLineFixedPointRenderer.shapeType = shapeType
                                singleLineFixedPointRenderer.borderStyle = fixedPointBorderStyle
                                    ?: AreFixedPointSpan.BorderStyle.FULL_DASH_WIDE
                                singleLineFixedPointRenderer.fixedPointColor = color
                                singleLineFixedPointRenderer
                            }
                            else -> {
                                val drawable =
                                    (singleLineRenderer as SingleLineRenderer).fillDrawable as GradientDrawable
                                drawable.setColor(color)
                                drawable.alpha = if (fadeColor) 230 else 255
                                singleLineRenderer.shapeType = shapeType
                                singleLineRenderer.color = color
                                singleLineRenderer
                            }
                        }
                    }
                }
            }
            else -> {
                when (isMask) {
                    true -> {
                        // All three setColor calls land on the one shared maskDrawable, so the
                        // last colour and alpha written are what every piece shows.
                        val bgDrawableStart =
                            (multiLineMaskRenderer as MultiLineRenderer).startDrawable as GradientDrawable
                        bgDrawableStart.setColor(color)
                        bgDrawableStart.alpha = if (fadeColor) 230 else 255
                        val bgDrawableMiddle =
                            (multiLineMaskRenderer as MultiLineRenderer).middleDrawable as GradientDrawable
                        bgDrawableMiddle.setColor(color)
                        bgDrawableMiddle.alpha = if (fadeColor) 230 else 255
                        val bgDrawableEnd =
                            (multiLineMaskRenderer as MultiLineRenderer).endDrawable as GradientDrawable
                        bgDrawableEnd.setColor(color)
                        bgDrawableEnd.alpha = if (fadeColor) 230 else 255
                        multiLineMaskRenderer.shapeType = shapeType
                        multiLineMaskRenderer.color = color
                        multiLineMaskRenderer
                    }
                    else -> {
                        when (style is AreFixedPointSpan) {
                            true -> {
                                // Same as the single-line fixed point: transparent fill on all
                                // three pieces, with the colour carried by fixedPointColor.
                                val bgDrawableStart =
                                    (multiLineFixedPointRenderer as MultiLineRenderer).startDrawable as GradientDrawable
                                bgDrawableStart.setColor(Color.TRANSPARENT)
                                bgDrawableStart.alpha = if (fadeColor) 230 else 255
                                val bgDrawableMiddle =
                                    (multiLineFixedPointRenderer as MultiLineRenderer).middleDrawable as GradientDrawable
                                bgDrawableMiddle.setColor(Color.TRANSPARENT)
                                bgDrawableMiddle.alpha = if (fadeColor) 230 else 255
                                val bgDrawableEnd =
                                    (multiLineFixedPointRenderer as MultiLineRenderer).endDrawable as GradientDrawable
                                bgDrawableEnd.setColor(Color.TRANSPARENT)
                                bgDrawableEnd.alpha = if (fadeColor) 230 else 255
                                multiLineFixedPointRenderer.shapeType = shapeType
                                multiLineFixedPointRenderer.borderStyle =
                                    fixedPointBorderStyle ?: AreFixedPointSpan.BorderStyle.FULL_DASH_WIDE
                                multiLineFixedPointRenderer.fixedPointColor = color
                                multiLineFixedPointRenderer
                            }
                            else -> {
                                // General multi-line case, used by unfilled masks and underlines:
                                // all three pieces take the span colour and the same alpha.
                                val bgDrawableStart =
                                    (multiLineRenderer as MultiLineRenderer).startDrawable as GradientDrawable
                                bgDrawableStart.setColor(color)
                                bgDrawableStart.alpha = if (fadeColor) 230 else 255
                                val bgDrawableMiddle =
                                    (multiLineRenderer as MultiLineRenderer).middleDrawable as GradientDrawable
                                bgDrawableMiddle.setColor(color)
                                bgDrawableMiddle.alpha = if (fadeColor) 230 else 255
                                val bgDrawableEnd =
                                    (multiLineRenderer as MultiLineRenderer).endDrawable as GradientDrawable
                                bgDrawableEnd.setColor(color)
                                bgDrawableEnd.alpha = if (fadeColor) 230 else 255
                                multiLineRenderer.shapeType = shapeType
                                multiLineRenderer.color = color
                                multiLineRenderer
                            }
                        }
                    }
                }
            }
        }

        // Per-character bounds are gathered only for shape type 5 (underline styleId 3); for every
        // other shape the renderer gets an empty list.
        val rects = ArrayList<Pair<Int, RectF>>()
        if (shapeType == 5) {
            // Characters are read from textView.text, and getOrNull skips any offset past its end.
            for (i in start until end) {
                val c = textView.text.getOrNull(i) ?: continue
                // whitespace, quotes and zero-width characters get no rect
                when (c) {
                    '\r', ' ', '"', '$', '\'', '\\', '\u200b', '\b', '\t', '\n' -> {}
                    else -> {
                        // Characters whose bounds come back null are left out; each rect is tagged
                        // with lineStart for a one-line span, otherwise with the line of that
                        // character.
                        val dst: RectF? = Util.getCharBounds(textView, i)
                        if (dst != null) {
                            if (lineStart == lineEnd) {
                                rects.add(Pair(lineStart, dst))
                            } else {
                                rects.add(Pair(layout.getLineForOffset(i), dst))
                            }
                        }
                    }
                }
            }
        }
        // The whole spannable text is passed, not just the span's slice, together with the line
        // range and the padded x-range computed above.
        renderer.draw(
            canvas, layout, lineStart, lineEnd, startX, endX,
            mSpannable.toString(), rects
        )
    }
}
