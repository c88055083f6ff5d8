package com.chinalwb.are.spans

import android.text.style.AbsoluteSizeSpan

/**
 * Font size of the editor in pixels; its dynamic value is that size.
 */
class AreFontSizeSpan(size: Int) : AbsoluteSizeSpan(size), AreDynamicSpan {
    override fun dynamicValue(): Long = size.toLong()
}
