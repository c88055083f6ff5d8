/*
 * Subscript item backed by AREStyleSubscript; when onSave is given, a click applies it and then
 * saves.
 */
package com.chinalwb.are.styles.toolitems

import android.widget.ImageView
import club.miletor.android.R
import com.chinalwb.are.AREditText
import com.chinalwb.are.styles.IARE_Style
import com.chinalwb.are.styles.toolbar.AREToolbarDefault
import com.chinalwb.are.styles.toolitems.styles.AREStyleSubscript

/**
 * Subscript tool; checking it unchecks the toolbar's superscript tool.
 */
class AREToolItemSubscript(onSave: (() -> Unit)? = null) : ARE_ToolItem_Abstract(R.drawable.subscript_icon, onSave) {

    /**
     * The cast throws ClassCastException if setToolbar was given any other IARE_Toolbar, and
     * toolbar throws if setToolbar was never called.
     */
    override fun createStyle(editText: AREditText, view: ImageView): IARE_Style =
        AREStyleSubscript(editText, view, toolItemUpdater, toolbar as AREToolbarDefault)
}
