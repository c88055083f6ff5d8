package com.chinalwb.are.spans

import android.text.TextPaint
import android.text.style.CharacterStyle
import com.chinalwb.are.Util

class AreFixedPointSpan(private val startColor: Int, private val endColor: Int, private val brackets: String) :
    CharacterStyle(), AreDynamicSpan {

    enum class BorderStyle {
        FULL_SOLID,
        FULL_DASH_WIDE,
        PARTIAL_FRAME
    }

    /**
     * Without an explicit value, brackets defaults to "[]".
     */
    constructor(startColor: Int, endColor: Int): this(startColor, endColor, "[]")

    override fun getColor(): Long {
        // End color is passed first, the reverse of the order in AreMulticolorUnderlineSpan.
        return Util.packColors(endColor, startColor)
    }

    override fun updateDrawState(tp: TextPaint) {

    }
}
