package com.chinalwb.are.styles

import android.content.Context
import android.text.Editable

/**
 * A style that manages its own spans (alignment, lists): it has no span class of its own, and by
 * default typed text needs no restyling.
 */
abstract class ARE_ABS_FreeStyle(context: Context? = null) : IARE_Style {

    override fun applyStyle(editable: Editable, start: Int, end: Int) {
    }
}
