package com.chinalwb.are.spans

import android.graphics.Typeface
import android.text.style.StyleSpan

/**
 * Italic text of the editor; style is a Typeface style, Typeface.ITALIC (2) unless given.
 */
class AreItalicSpan(style: Int = Typeface.ITALIC) : StyleSpan(style)
