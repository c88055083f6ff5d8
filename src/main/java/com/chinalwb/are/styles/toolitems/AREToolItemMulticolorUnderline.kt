package com.chinalwb.are.styles.toolitems

import android.app.Activity
import android.widget.ImageView
import club.miletor.android.R
import com.chinalwb.are.AREditText
import com.chinalwb.are.Util
import com.chinalwb.are.resolveColorAttr
import com.chinalwb.are.spans.AreMulticolorUnderlineSpan
import com.chinalwb.are.styles.IARE_Style
import com.chinalwb.are.styles.toolitems.styles.AREStyleMulticolorUnderline

/**
 * Multi-colour underline tool; onColorChanged and onStyleChanged get a long-pressed colour and
 * underline style, onReset runs after each click of the tool.
 */
class AREToolItemMulticolorUnderline(
    private val onColorChanged: ((Int) -> Unit)?,
    private val onStyleChanged: ((Int) -> Unit)?,
    private val onReset: (() -> Unit)? = null
) : ARE_ToolItem_Abstract(R.drawable.underline_icon) {
    private var defaultColor: Int? = null

    /** The underline style that a newly checked underline gets. */
    var checkedColor: Int? = null

    override fun createStyle(editText: AREditText, view: ImageView): IARE_Style =
        AREStyleMulticolorUnderline(editText, view, defaultColor, checkedColor, onColorChanged, onStyleChanged, onReset)

    /** Sets the colour that a newly checked underline gets (activity, the caller's screen, is not needed). */
    fun setDefaultColor(color: Int?, activity: Activity?) {
        defaultColor = color
        (styleOrNull as? AREStyleMulticolorUnderline)?.defaultColor = color
    }

    /**
     * Checked with the underline's style and colour inside an underline, else unchecked with style
     * -1 and the unchecked colour.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val style = styleOrNull as? AREStyleMulticolorUnderline ?: return
        val editText = style.editText
        val span = spansAt(editText.editableText, AreMulticolorUnderlineSpan::class.java, selStart, selEnd).firstOrNull()
        val unchecked = editText.context.resolveColorAttr(R.attr.UNCHECKED_COLOR)
        style.setChecked(span != null)
        style.setColor(span?.dynamicValue() ?: Util.packInts(-1, unchecked))
    }
}
