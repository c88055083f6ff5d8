/*
 * Bold item backed by AREStyleBold; when onSave is given, a click applies bold and then calls
 * onSave.
 */
package com.chinalwb.are.styles.toolitems

import android.widget.ImageView
import club.miletor.android.R
import com.chinalwb.are.AREditText
import com.chinalwb.are.styles.IARE_Style
import com.chinalwb.are.styles.toolitems.styles.AREStyleBold

/**
 * Bold tool.
 */
class AREToolItemBold(onSave: (() -> Unit)? = null) : ARE_ToolItem_Abstract(R.drawable.bold_icon, onSave) {

    /**
     * No isStyled override, so checking falls back to the base test on the style's span class.
     */
    override fun createStyle(editText: AREditText, view: ImageView): IARE_Style =
        AREStyleBold(editText, view, toolItemUpdater)
}
