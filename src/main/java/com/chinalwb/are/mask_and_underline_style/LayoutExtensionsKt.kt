/*
 * Adds a Layout helper that returns a line's height in pixels: the next line's top minus this
 * line's top.
 */
package com.chinalwb.are.mask_and_underline_style

import android.text.Layout

fun Layout.lineHeight(lineIndex: Int): Int {
    return getLineTop(lineIndex + 1) - getLineTop(lineIndex)
}
