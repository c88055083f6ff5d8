package com.chinalwb.are.spans

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * A mask over the text; filled marks a search highlight, which is kept out of the saved styles
 * and does not respond to touches.
 */
class AreMaskSpan(val color: Int, val filled: Boolean = false) : CharacterStyle(), AreDynamicSpan {
    val isSearch: Boolean get() = filled

    override fun dynamicValue(): Long {
        // toLong sign-extends, so an ARGB color with alpha of 0x80 or above gives a negative Long.
        return color.toLong()
    }

    override fun updateDrawState(tp: TextPaint) {
    }
}
