package com.chinalwb.are.spans

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * Draws the text with a fixed alpha.
 */
class AlphaSpan(private val alpha: Float) : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
        // Maps alpha from 0..1 to 0..255 and clamps it, so 0.5 gives 127.
        tp.alpha = (alpha * 255).toInt().coerceIn(0, 255)
    }
}
