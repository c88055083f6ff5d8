package com.chinalwb.are.styles.toolitems

import android.widget.ImageView
import club.miletor.android.R
import com.chinalwb.are.AREditText
import com.chinalwb.are.styles.IARE_Style
import com.chinalwb.are.styles.toolitems.styles.AREStyleItalic

/**
 * Italic tool.
 */
class AREToolItemItalic : ARE_ToolItem_Abstract(R.drawable.italic_icon) {

    override fun createStyle(editText: AREditText, view: ImageView): IARE_Style =
        AREStyleItalic(editText, view, toolItemUpdater)
}
