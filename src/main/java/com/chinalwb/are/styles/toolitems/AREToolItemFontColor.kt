package com.chinalwb.are.styles.toolitems

import android.app.Activity
import android.widget.ImageView
import club.miletor.android.R
import com.chinalwb.are.AREditText
import com.chinalwb.are.spans.AreForegroundColorSpan
import com.chinalwb.are.styles.IARE_Style
import com.chinalwb.are.styles.toolitems.styles.AREStyleFontColor

/**
 * Font colour tool; callback gets the colour of a long-pressed swatch.
 */
class AREToolItemFontColor(private val callback: (Any?) -> Unit) : ARE_ToolItem_Abstract(R.drawable.foregroundcolor_icon) {
    private var color: Int? = null

    override fun createStyle(editText: AREditText, view: ImageView): IARE_Style =
        AREStyleFontColor(editText, view, color, callback)

    /** Sets the colour of text with no colour span (activity, the caller's screen, is not needed). */
    fun setDefaultColor(color: Int?, activity: Activity?) {
        this.color = color
        if (color != null) (styleOrNull as? AREStyleFontColor)?.setColor(color.toLong())
    }

    /** The colour at the selection becomes the tool's colour. */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val style = styleOrNull as? AREStyleFontColor ?: return
        val editText = style.editText
        val span = spansAt(editText.editableText, AreForegroundColorSpan::class.java, selStart, selEnd).firstOrNull()
        style.setColor(span?.dynamicValue() ?: (color ?: editText.currentTextColor).toLong())
    }
}
