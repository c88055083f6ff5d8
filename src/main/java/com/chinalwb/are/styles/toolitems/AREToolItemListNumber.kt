/*
 * Numbered list item; its AREStyleListNumber numbers lines and unchecks the toolbar's bullet and
 * to-do items.
 */
package com.chinalwb.are.styles.toolitems

import android.text.Editable
import android.widget.ImageView
import club.miletor.android.R
import com.chinalwb.are.AREditText
import com.chinalwb.are.spans.ListNumberSpan
import com.chinalwb.are.styles.IARE_Style
import com.chinalwb.are.styles.toolitems.styles.AREStyleListNumber

/**
 * Numbered list tool; numberColor colours the numbers.
 */
class AREToolItemListNumber(private val numberColor: Int) : ARE_ToolItem_Abstract(R.drawable.numbered_list_icon) {

    /**
     * The style walks the toolbar's items to switch the other lists off, so setToolbar must come
     * first.
     */
    override fun createStyle(editText: AREditText, view: ImageView): IARE_Style =
        AREStyleListNumber(view, editText, toolItemUpdater, numberColor, toolbar)

    /**
     * Any ListNumberSpan that overlaps the selection, or touches a caret, checks the item.
     */
    override fun isStyled(editable: Editable, selStart: Int, selEnd: Int) =
        editable.getSpans(selStart, selEnd, ListNumberSpan::class.java).isNotEmpty()
}
