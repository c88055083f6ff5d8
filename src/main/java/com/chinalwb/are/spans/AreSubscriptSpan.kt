package com.chinalwb.are.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import com.blankj.utilcode.util.SizeUtils

/**
 * Subscript whose size follows the size of the surrounding text.
 */
class AreSubscriptSpan : MetricAffectingSpan() {
    // Base subscript text size.
    private val baseTextSize: Float = SizeUtils.sp2px(8f).toFloat()

    // Body text size the base size is scaled against.
    private val referenceTextSize: Float = SizeUtils.sp2px(14f).toFloat()

    private fun applySubscript(tp: TextPaint) {
        // Scale with the surrounding text, between 1x and 2x.
        val ratio = (tp.textSize / referenceTextSize).coerceIn(1f, 2f)
        // Text at referenceTextSize or smaller keeps baseTextSize; text at twice referenceTextSize
        // or larger gets twice baseTextSize.
        tp.textSize = baseTextSize * ratio
        // This runs after the resize, so descent uses the new size; a positive shift moves the
        // text down.
        tp.baselineShift = (tp.descent() + 0.3f * tp.textSize).toInt()
    }

    override fun updateDrawState(tp: TextPaint) {
        applySubscript(tp)
    }

    /**
     * Measuring applies the same change as drawing, so the measured width matches the drawn text.
     */
    override fun updateMeasureState(tp: TextPaint) {
        applySubscript(tp)
    }
}
