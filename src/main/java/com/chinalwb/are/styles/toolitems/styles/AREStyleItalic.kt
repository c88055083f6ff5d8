/*
 * Keeps the italic flag and the optional toolbar updater in step, and restyles through
 * ARE_ABS_Style's applyStyle(editable, start, end).
 */
package com.chinalwb.are.styles.toolitems.styles

import android.widget.EditText
import android.widget.ImageView
import com.chinalwb.are.AREditText
import com.chinalwb.are.EditHistory
import com.chinalwb.are.spans.AreItalicSpan
import com.chinalwb.are.styles.ARE_ABS_Style
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_UpdaterDefault
import com.chinalwb.are.styles.toolitems.IARE_ToolItem_Updater

/**
 * Toggle style for italic. The icon click and applyStyle(data) both flip the state and restyle the
 * selection.
 */
class AREStyleItalic(
        private var editText: AREditText,
        private val icon: ImageView,
        private val areToolItemUpdater: IARE_ToolItem_Updater?) :
        ARE_ABS_Style<AreItalicSpan>(editText.context) {

    private var italic: Boolean = false

    init {
        // Before the flag flips, a non-empty selection is pushed to history so the old styles can
        // be restored. A non-null updater must be an ARE_ToolItem_UpdaterDefault, or the cast
        // throws ClassCastException.
        icon.setOnClickListener {
            if (editText.selectionStart != editText.selectionEnd) {
                var editStart = editText.selectionStart
                var editEnd = editText.selectionEnd
                val origin = editText.getStyleString()
                editText.pushHistory(
                        EditHistory(editStart, editEnd, origin)
                )
            }
            italic = !italic
            areToolItemUpdater?.let { (it as ARE_ToolItem_UpdaterDefault).setChecked(italic) }
            applyStyle(editText.editableText, editText.selectionStart, editText.selectionEnd)
        }
    }

    override fun newSpan(): Any? {
        return AreItalicSpan(2)
    }

    override fun getEditText(): EditText {
        return editText
    }

    override fun setChecked(checked: Boolean) {
        italic = checked
    }

    override fun isChecked(): Boolean {
        return italic
    }

    override fun setEditText(editText: AREditText) {
        this.editText = editText
    }

    override fun getImageView(): ImageView {
        return icon
    }

    /**
     * handle style click
     **/
    override fun applyStyle(data: Int) {
        // Runs the same steps as the icon click in the same order: history, flip, updater,
        // restyle.
        if (editText.selectionStart != editText.selectionEnd) {
            var editStart = editText.selectionStart
            var editEnd = editText.selectionEnd
            val origin = editText.getStyleString()
            editText.pushHistory(
                    EditHistory(editStart, editEnd, origin)
            )
        }
        italic = !italic
        areToolItemUpdater?.let { (it as ARE_ToolItem_UpdaterDefault).setChecked(italic) }
        applyStyle(editText.editableText, editText.selectionStart, editText.selectionEnd)
    }

    override fun setStyleValue(data: Any?, isChecked: Boolean) {
        // Sets the flag rather than flipping it and pushes no history, so repeating a call with
        // the same value leaves the flag unchanged.
        italic = isChecked
        areToolItemUpdater?.let { (it as ARE_ToolItem_UpdaterDefault).setChecked(italic) }
        applyStyle(editText.editableText, editText.selectionStart, editText.selectionEnd)
    }
}
