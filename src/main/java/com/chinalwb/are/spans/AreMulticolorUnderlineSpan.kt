package com.chinalwb.are.spans

import android.text.TextPaint
import android.text.style.CharacterStyle
import com.chinalwb.are.Util

class AreMulticolorUnderlineSpan(val styleId: Int, val color: Int) : CharacterStyle(),
    AreDynamicSpan {
    // The name the underline style reads the style id by.
    val style: Int get() = styleId

    override fun dynamicValue(): Long {
        // The style id goes in the high 32 bits and the color in the low 32 bits.
        return Util.packInts(styleId, color)
    }

    fun encode(): Long = dynamicValue()

    override fun updateDrawState(tp: TextPaint) {
    }
}
