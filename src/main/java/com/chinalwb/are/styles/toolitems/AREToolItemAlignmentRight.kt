/*
 * Right-alignment item. ALIGN_OPPOSITE is the trailing edge, which is the right side in
 * left-to-right text.
 */
package com.chinalwb.are.styles.toolitems

import android.text.Editable
import android.text.Layout
import android.text.style.AlignmentSpan
import android.widget.ImageView
import club.miletor.android.R
import com.chinalwb.are.AREditText
import com.chinalwb.are.styles.IARE_Style
import com.chinalwb.are.styles.toolitems.styles.AREStyleAlignment

/**
 * Right alignment tool for whole lines.
 */
class AREToolItemAlignmentRight(onSave: (() -> Unit)? = null) : ARE_ToolItem_Abstract(R.drawable.alignright_icon, onSave) {

    /**
     * Made once by the base getStyle, which needs setToolbar and getView to have been called
     * first.
     */
    override fun createStyle(editText: AREditText, view: ImageView): IARE_Style =
        AREStyleAlignment(editText, view, Layout.Alignment.ALIGN_OPPOSITE, toolItemUpdater, toolbar)

    /**
     * Any Standard alignment span over the selection that is ALIGN_OPPOSITE checks the item,
     * including one that only touches a caret.
     */
    override fun isStyled(editable: Editable, selStart: Int, selEnd: Int) =
        editable.getSpans(selStart, selEnd, AlignmentSpan.Standard::class.java)
            .any { it.alignment == Layout.Alignment.ALIGN_OPPOSITE }
}
