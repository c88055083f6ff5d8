package com.chinalwb.are.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import com.blankj.utilcode.util.SizeUtils

/**
 * Superscript whose size follows the size of the surrounding text.
 */
class AreSuperscriptSpan : MetricAffectingSpan() {
    // Base superscript text size.
    private val baseTextSize: Float = SizeUtils.sp2px(8f).toFloat()

    // Body text size the base size is scaled against.
    private val referenceTextSize: Float = SizeUtils.sp2px(14f).toFloat()

    private fun applySuperscript(tp: TextPaint) {
        // Scale with the surrounding text, between 1x and 2x.
        val ratio = (tp.textSize / referenceTextSize).coerceIn(1f, 2f)

        tp.textSize = baseTextSize * ratio
        // ascent is negative, so the shift is negative and raises the text; it is computed with
        // the new size.
        tp.baselineShift = (tp.ascent() - 0.35f * tp.textSize).toInt()
    }

    override fun updateDrawState(tp: TextPaint) {
        applySuperscript(tp)

    }

    /**
     * Measuring applies the same change as drawing, so the measured width matches the drawn text.
     */
    override fun updateMeasureState(tp: TextPaint) {
        applySuperscript(tp)

    }
}
