/*
 * Toggles bold over the EditText's selection. A click or setStyleValue updates the checked flag
 * and the updater, then passes the editable and the current selection to the base class's
 * applyStyle(Editable, start, end). newSpan creates the AreBoldSpan instances.
 */
package com.chinalwb.are.styles.toolitems.styles

import android.widget.EditText
import android.widget.ImageView
import com.chinalwb.are.AREditText
import com.chinalwb.are.EditHistory
import com.chinalwb.are.spans.AreBoldSpan
import com.chinalwb.are.styles.ARE_ABS_Style
import com.chinalwb.are.styles.toolitems.IARE_ToolItem_Updater

/**
 * Bold toggle. Spans are applied by the base class through applyStyle.
 */
class AREStyleBold(
        private var editText: AREditText,
        private val button: ImageView,
        val updater: IARE_ToolItem_Updater?) : ARE_ABS_Style<AreBoldSpan>(editText.getContext()) {
    private var checked = false

    init {
        button.setOnClickListener { applyStyle(0) }
    }

    override fun applyStyle(i: Int) {
        // History is recorded only for a non-empty selection; toggling at a bare cursor records
        // nothing.
        if (editText.selectionStart != editText.selectionEnd) {
            val selectionStart = editText.selectionStart
            val selectionEnd = editText.selectionEnd
            val history = EditHistory(selectionStart, selectionEnd, editText.getStyleString())
            editText.pushHistory(history)
        }
        checked = !checked
        updater?.setChecked(checked)
        val text = editText.editableText
        val start = editText.selectionStart
        val end = editText.selectionEnd
        applyStyle(text, start, end)
    }

    /**
     * value is ignored; isChecked alone sets the state, and unlike a click no history is pushed.
     */
    override fun setStyleValue(value: Any?, isChecked: Boolean) {
        checked = isChecked
        updater?.setChecked(isChecked)

        val text = editText.editableText
        val start = editText.selectionStart
        val end = editText.selectionEnd
        applyStyle(text, start, end)
    }

    override fun newSpan() = AreBoldSpan()

    override fun getImageView(): ImageView {
        return button
    }

    override fun getEditText(): EditText {
        return editText
    }

    override fun setEditText(editText: AREditText) {
        this.editText = editText
    }

    override fun isChecked() = checked

    override fun setChecked(check: Boolean) {
        checked = check
    }

}
