package com.chinalwb.are.styles.toolitems

import android.widget.ImageView
import club.miletor.android.R
import com.chinalwb.are.AREditText
import com.chinalwb.are.Util
import com.chinalwb.are.resolveColorAttr
import com.chinalwb.are.spans.AreFixedPointSpan
import com.chinalwb.are.styles.IARE_Style
import com.chinalwb.are.styles.toolitems.styles.AREStyleFixedPoint

/**
 * Fixed point tool; callback gets the text, colour and id of the point under the selection when
 * the tool is long-clicked or clicked again, clearAction is handed to the style.
 */
class AREToolItemFixedPoint(
    private val callback: (String, Int, Int) -> Unit,
    private val clearAction: () -> Unit = {}
) : ARE_ToolItem_Abstract(R.drawable.fixed_point_icon) {

    override fun createStyle(editText: AREditText, view: ImageView): IARE_Style =
        AREStyleFixedPoint(editText, view, null, callback, clearAction)

    /** Checked with the point's colour and id inside a fixed point, else unchecked with no point. */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val style = styleOrNull as? AREStyleFixedPoint ?: return
        val editText = style.getEditText()
        val span = spansAt(editText.editableText, AreFixedPointSpan::class.java, selStart, selEnd).firstOrNull()
        val unchecked = editText.context.resolveColorAttr(R.attr.UNCHECKED_COLOR)
        style.setChecked(span != null)
        // The span keeps the id as startColor and the colour as endColor.
        style.setColor(span?.let { Util.packInts(it.endColor, it.startColor) } ?: Util.packInts(unchecked, 0))
    }
}
