package com.chinalwb.are.styles.toolitems

import android.app.Activity
import android.widget.ImageView
import club.miletor.android.R
import com.chinalwb.are.AREditText
import com.chinalwb.are.resolveColorAttr
import com.chinalwb.are.spans.AreMaskSpan
import com.chinalwb.are.styles.IARE_Style
import com.chinalwb.are.styles.toolitems.styles.AREStyleMask

/**
 * Mask tool; onColorSelected gets the colour of a long-pressed swatch, onDismiss runs after each
 * click of the tool.
 */
class AREToolItemMask(
    private val onColorSelected: (Long) -> Unit,
    private val onDismiss: () -> Unit = {}
) : ARE_ToolItem_Abstract(R.drawable.hollow_icon) {
    private var defaultColor: Int? = null

    override fun createStyle(editText: AREditText, view: ImageView): IARE_Style =
        AREStyleMask(editText, view, defaultColor, onColorSelected, onDismiss)

    /** Sets the colour that a newly checked mask gets (activity, the caller's screen, is not needed). */
    fun setDefaultColor(color: Int?, activity: Activity?) {
        defaultColor = color
        (styleOrNull as? AREStyleMask)?.defaultColor = color
    }

    /** Checked with the mask's colour inside a mask, else unchecked. */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val style = styleOrNull as? AREStyleMask ?: return
        val editText = style.editText
        val span = spansAt(editText.editableText, AreMaskSpan::class.java, selStart, selEnd).firstOrNull()
        style.setChecked(span != null)
        style.setColor(span?.dynamicValue() ?: editText.context.resolveColorAttr(R.attr.UNCHECKED_COLOR).toLong())
    }
}
