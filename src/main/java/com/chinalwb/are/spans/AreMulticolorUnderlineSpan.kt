package com.chinalwb.are.spans

import android.text.TextPaint
import android.text.style.CharacterStyle
import com.chinalwb.are.Util

class AreMulticolorUnderlineSpan(private val startColor: Int, private val endColor: Int) : CharacterStyle(),
    AreDynamicSpan {
    override fun getColor(): Long {
        // Start color is passed first; AreFixedPointSpan passes the two colors the other way
        // round.
        return Util.packColors(startColor, endColor)
    }

    override fun updateDrawState(tp: TextPaint) {
    }
}
