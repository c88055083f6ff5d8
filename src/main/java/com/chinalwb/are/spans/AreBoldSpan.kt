package com.chinalwb.are.spans

import android.graphics.Typeface
import android.text.style.StyleSpan

/**
 * Bold text of the editor.
 */
class AreBoldSpan : StyleSpan(Typeface.BOLD)
