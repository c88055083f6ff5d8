package com.chinalwb.are.spans

import android.text.TextPaint
import android.text.style.CharacterStyle

class AreMaskSpan(private val color: Int, val filled: Boolean = true) : CharacterStyle(), AreDynamicSpan {
    override fun getColor(): Long {
        // toLong sign-extends, so an ARGB color with alpha of 0x80 or above gives a negative Long.
        return color.toLong()
    }

    override fun updateDrawState(tp: TextPaint) {
    }
}
