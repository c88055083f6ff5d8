package com.chinalwb.are.spans

import android.text.TextPaint
import android.text.style.CharacterStyle
import com.chinalwb.are.Util

class AreFixedPointSpan(val id: Int, val color: Int, val brackets: String) :
    CharacterStyle(), AreDynamicSpan {

    enum class BorderStyle {
        FULL_SOLID,
        FULL_DASH_WIDE,
        PARTIAL_FRAME
    }

    /**
     * Without an explicit value, brackets defaults to "[]".
     */
    constructor(id: Int, color: Int): this(id, color, "[]")

    // The names the fixed point style reads the id and the color by.
    val startColor: Int get() = id
    val endColor: Int get() = color

    override fun dynamicValue(): Long {
        // The color goes in the high 32 bits and the id in the low 32 bits.
        return Util.packInts(color, id)
    }

    override fun updateDrawState(tp: TextPaint) {

    }
}
