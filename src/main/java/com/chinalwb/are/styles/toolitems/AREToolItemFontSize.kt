package com.chinalwb.are.styles.toolitems

import android.widget.ImageView
import club.miletor.android.R
import com.chinalwb.are.AREditText
import com.chinalwb.are.spans.AreFontSizeSpan
import com.chinalwb.are.styles.IARE_Style
import com.chinalwb.are.styles.toolitems.styles.AREStyleFontSize

/**
 * Font size tool. fontSize (pixels) is the size of text with no size span; callback gets the
 * popup's requests (1: long click on the preview, 2: the intro button) and undoCallback the step
 * that a size change's undo takes back.
 */
class AREToolItemFontSize(
    fontSize: Int?,
    private val callback: (Any?) -> Unit,
    private val undoCallback: (Any?) -> Unit
) : ARE_ToolItem_Abstract(R.drawable.fontsize_icon) {

    var fontSize: Int? = fontSize
        private set

    override fun createStyle(editText: AREditText, view: ImageView): IARE_Style =
        AREStyleFontSize(editText, view, (fontSize ?: editText.textSize.toInt()).toLong(), callback, undoCallback)

    /** Sets the size (pixels) of text with no size span. */
    fun setDefaultFontSize(size: Int?) {
        fontSize = size
        if (size != null) (styleOrNull as? AREStyleFontSize)?.setColor(size.toLong())
    }

    /** The size at the selection becomes the tool's size. */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val style = styleOrNull as? AREStyleFontSize ?: return
        val editText = style.editText
        val span = spansAt(editText.editableText, AreFontSizeSpan::class.java, selStart, selEnd).firstOrNull()
        style.setColor(span?.dynamicValue() ?: (fontSize ?: editText.textSize.toInt()).toLong())
    }
}
