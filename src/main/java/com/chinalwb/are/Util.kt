package com.chinalwb.are

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.widget.EditText
import android.widget.TextView
import club.miletor.android.R

/**
 * Colour palettes, packed values, line offsets and drawing helpers of the editor.
 *
 * A colour that is one of the palette's colours is stored as its index in the palette, so it
 * follows the theme's colour resources; any other colour is stored as it is.
 */
object Util {
    /** The mask palette: colour resources in index order. */
    @JvmField
    val maskColorRes: List<Int> = listOf(
        R.color.maskColor0, R.color.maskColor1, R.color.maskColor2, R.color.maskColor3, R.color.maskColor4,
        R.color.maskColor5, R.color.maskColor6, R.color.maskColor7, R.color.maskColor8, R.color.maskColor9,
        R.color.maskColor10, R.color.maskColor11, R.color.maskColor12, R.color.maskColor13, R.color.maskColor14,
        R.color.maskColor15, R.color.maskColor16, R.color.maskColor17, R.color.maskColor18, R.color.maskColor19,
        R.color.maskColor20, R.color.maskColor21, R.color.maskColor22, R.color.maskColor23, R.color.maskColor24,
        R.color.maskColor25, R.color.maskColor26, R.color.maskColor27, R.color.maskColor28, R.color.maskColor29
    )

    /** The font palette slots that have a colour resource. */
    private val fontColorRes = mapOf(0 to R.color.fontColor0, 1 to R.color.fontColor1, 15 to R.color.fontColor15)

    private var maskPalette = IntArray(0)
    private var fontPalette = emptyMap<Int, Int>()

    /** Resolves both palettes in the context's theme. */
    @JvmStatic
    fun setup(context: Context) {
        maskPalette = maskColorRes.map { context.getColor(it) }.toIntArray()
        fontPalette = fontColorRes.mapValues { context.getColor(it.value) }
    }

    private fun ensureSetup(context: Context) {
        if (maskPalette.isEmpty()) setup(context)
    }

    @JvmStatic
    fun getDpi(context: Context): Int = context.resources.displayMetrics.densityDpi

    /** The stored value of a mask colour: its palette index, or the colour itself. */
    @JvmStatic
    fun getMaskColorIndex(context: Context, color: Int): Int {
        ensureSetup(context)
        return maskPalette.indexOf(color).takeIf { it >= 0 } ?: color
    }

    /** The mask colour of a stored value: the palette colour of an index, or the value itself. */
    @JvmStatic
    fun getMaskColor(context: Context, value: Int): Int {
        ensureSetup(context)
        return maskPalette.getOrNull(value) ?: value
    }

    /** The stored value of a font colour: its palette index, or the colour itself. */
    @JvmStatic
    fun getFontColorIndex(context: Context, color: Int): Int {
        ensureSetup(context)
        return fontPalette.entries.firstOrNull { it.value == color }?.key ?: color
    }

    /** The font colour of a stored value: the palette colour of an index, or the value itself. */
    @JvmStatic
    fun getFontColor(context: Context, value: Int): Int {
        ensureSetup(context)
        return fontPalette[value] ?: value
    }

    /** Packs [high] into the high 32 bits and [low] into the low 32 bits of a Long. */
    @JvmStatic
    fun packInts(high: Int, low: Int): Long = (high.toLong() shl 32) or (low.toLong() and 0xFFFFFFFFL)

    /** Layout line of the selection start; 0 before the layout exists. */
    @JvmStatic
    fun getStartLineWhenTextChanged(editText: EditText): Int =
        editText.layout?.getLineForOffset(editText.selectionStart) ?: 0

    /** Layout line of the selection end; 0 before the layout exists. */
    @JvmStatic
    fun getEndLineWhenTextChanged(editText: EditText): Int =
        editText.layout?.getLineForOffset(editText.selectionEnd) ?: 0

    /** Offset of the first character of layout line [line]. */
    @JvmStatic
    fun getLineStartIndex(editText: EditText, line: Int): Int {
        val layout = editText.layout ?: return 0
        if (line < 0) return 0
        return if (line < layout.lineCount) layout.getLineStart(line) else editText.length()
    }

    /** Offset just past the last character (line break included) of layout line [line]. */
    @JvmStatic
    fun getLineEndIndex(editText: EditText, line: Int): Int {
        val layout = editText.layout ?: return editText.length()
        if (line < 0) return 0
        return if (line < layout.lineCount) layout.getLineEnd(line) else editText.length()
    }

    /**
     * Bounds of the character at [offset] in layout coordinates, or null without a layout or for
     * an offset outside the text.
     */
    @JvmStatic
    fun getCharBounds(textView: TextView, offset: Int): RectF? {
        val layout = textView.layout ?: return null
        if (offset < 0 || offset >= textView.text.length) return null
        val line = layout.getLineForOffset(offset)
        val x1 = layout.getPrimaryHorizontal(offset)
        val x2 = if (offset + 1 < layout.getLineEnd(line)) layout.getPrimaryHorizontal(offset + 1)
        else if (layout.getParagraphDirection(line) < 0) layout.getLineLeft(line) else layout.getLineRight(line)
        return RectF(minOf(x1, x2), layout.getLineTop(line).toFloat(), maxOf(x1, x2), layout.getLineBottom(line).toFloat())
    }

    /**
     * Plain text of a formatted block for export: the characters under a mask are replaced by '_',
     * except those of masks whose stored colour is in [shownMasks]. Text without style markers
     * comes back unchanged.
     */
    @JvmStatic
    fun maskedPlainText(content: String, shownMasks: Collection<Int>): String {
        val (text, spans) = AREditText.parseStyleJson(content, "style") ?: return content
        val chars = text.toCharArray()
        spans.filter { it.spanName == "Mask" && it.para?.toInt() !in shownMasks }.forEach {
            for (i in it.start.coerceAtLeast(0) until it.end.coerceAtMost(chars.size)) {
                if (chars[i] != '\n') chars[i] = '_'
            }
        }
        return String(chars)
    }

    /**
     * Draws a wavy line of [width] pixels from ([x], [y]), rising and falling by [amplitude], with
     * [paint] as it is set.
     */
    @JvmStatic
    fun drawWavyLine(canvas: Canvas, x: Float, y: Float, width: Int, amplitude: Float, paint: Paint) {
        if (width <= 0) return
        val end = x + width
        val halfWave = amplitude * 2
        val path = Path().apply { moveTo(x, y) }
        var cx = x
        var up = true
        while (cx < end) {
            val nx = minOf(cx + halfWave, end)
            path.quadTo((cx + nx) / 2, if (up) y - amplitude else y + amplitude, nx, y)
            cx = nx
            up = !up
        }
        canvas.drawPath(path, paint)
    }

    /**
     * Start offsets of the non-overlapping occurrences of [keyword] in [text]. [flags] is passed
     * by the callers and changes nothing.
     */
    @JvmStatic
    fun findMatches(text: String, @Suppress("UNUSED_PARAMETER") flags: Int, keyword: String, ignoreCase: Boolean): List<Int> {
        val result = ArrayList<Int>()
        if (keyword.isEmpty()) return result
        var index = text.indexOf(keyword, 0, ignoreCase)
        while (index >= 0) {
            result.add(index)
            index = text.indexOf(keyword, index + keyword.length, ignoreCase)
        }
        return result
    }
}
