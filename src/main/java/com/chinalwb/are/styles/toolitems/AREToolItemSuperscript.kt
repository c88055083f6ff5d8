/*
 * Superscript item backed by AREStyleSuperscript; when onSave is given, a click applies it and
 * then saves.
 */
package com.chinalwb.are.styles.toolitems

import android.widget.ImageView
import club.miletor.android.R
import com.chinalwb.are.AREditText
import com.chinalwb.are.styles.IARE_Style
import com.chinalwb.are.styles.toolbar.AREToolbarDefault
import com.chinalwb.are.styles.toolitems.styles.AREStyleSuperscript

/**
 * Superscript tool; checking it unchecks the toolbar's subscript tool.
 */
class AREToolItemSuperscript(onSave: (() -> Unit)? = null) : ARE_ToolItem_Abstract(R.drawable.superscript_icon, onSave) {

    /**
     * The cast throws ClassCastException if setToolbar was given any other IARE_Toolbar, and
     * toolbar throws if setToolbar was never called.
     */
    override fun createStyle(editText: AREditText, view: ImageView): IARE_Style =
        AREStyleSuperscript(editText, view, toolItemUpdater, toolbar as AREToolbarDefault)
}
