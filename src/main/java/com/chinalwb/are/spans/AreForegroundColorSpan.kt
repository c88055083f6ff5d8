package com.chinalwb.are.spans

import android.text.style.ForegroundColorSpan

/**
 * Font color of the editor; its dynamic value is the ARGB color, sign-extended to a Long.
 */
class AreForegroundColorSpan(val color: Int) : ForegroundColorSpan(color), AreDynamicSpan {
    override fun dynamicValue(): Long = color.toLong()
}
