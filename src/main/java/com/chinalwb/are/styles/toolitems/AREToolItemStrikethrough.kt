/*
 * Strikethrough item backed by AREStyleStrikethrough; when onSave is given, each click applies the
 * style and then runs onSave in place of the style's own listener.
 */
package com.chinalwb.are.styles.toolitems

import android.widget.ImageView
import club.miletor.android.R
import com.chinalwb.are.AREditText
import com.chinalwb.are.styles.IARE_Style
import com.chinalwb.are.styles.toolitems.styles.AREStyleStrikethrough

/**
 * Strikethrough tool.
 */
class AREToolItemStrikethrough(onSave: (() -> Unit)? = null) : ARE_ToolItem_Abstract(R.drawable.strikethrough_icon, onSave) {

    /**
     * Checking uses the base span-class test.
     */
    override fun createStyle(editText: AREditText, view: ImageView): IARE_Style =
        AREStyleStrikethrough(editText, view, toolItemUpdater)
}
