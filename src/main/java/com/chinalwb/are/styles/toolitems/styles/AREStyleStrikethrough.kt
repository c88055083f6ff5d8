/*
 * Adds or removes StrikethroughSpan on the AREditText selection. A click on the icon leads to
 * applyStyle(i), which saves history for a non-empty selection, flips checked, mirrors it to the
 * updater and passes the current selection to the inherited applyStyle. setStyleValue sets checked
 * directly and reapplies the same way.
 */
package com.chinalwb.are.styles.toolitems.styles

import android.text.style.StrikethroughSpan
import android.widget.EditText
import android.widget.ImageView
import com.chinalwb.are.AREditText
import com.chinalwb.are.EditHistory
import com.chinalwb.are.styles.ARE_ABS_Style
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_UpdaterDefault
import com.chinalwb.are.styles.toolitems.IARE_ToolItem_Updater
import unnamed.ClickDispatcher

/**
 * Toggle style for strikethrough. A non-null updater must be an ARE_ToolItem_UpdaterDefault,
 * because applyStyle(i) and setStyleValue cast it to that type.
 */
class AREStyleStrikethrough(
    private var editText: AREditText,
    private val icon: ImageView,
    private val updater: IARE_ToolItem_Updater?
) : ARE_ABS_Style<StrikethroughSpan?>(editText.context) {
    /**
     * Both entry points push this to the updater before applying, so the tool item and the applied
     * style agree.
     */
    private var checked = false
    init {icon.setOnClickListener(ClickDispatcher(this, 10))}

    override fun getImageView() = icon

    override fun newSpan(): StrikethroughSpan {
        return StrikethroughSpan()
    }

    override fun getEditText(): EditText {
        return editText
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun setEditText(editText: AREditText) {
        this.editText = editText
    }

    override fun applyStyle(i: Int) {
        // History is captured only for a real selection and before the toggle, so undo sees the
        // earlier text.
        if (editText.selectionStart != editText.selectionEnd) {
            val start = editText.selectionStart
            val end = editText.selectionEnd
            val textStyle = editText.getStyleString()
            editText.pushHistory(EditHistory(start, end, textStyle))
        }
        checked = !checked
        (updater as ARE_ToolItem_UpdaterDefault?)?.setChecked(checked)
        val editable = editText.editableText
        // Equal bounds are passed on as they are; unlike the history step, this call does not
        // filter them out.
        applyStyle(editable, editText.selectionStart, editText.selectionEnd)
    }

    /**
     * Unlike applyStyle(i), this pushes no history. The value is ignored; only checked matters.
     */
    override fun setStyleValue(value: Any?, checked: Boolean) {
        this.checked = checked
        (updater as ARE_ToolItem_UpdaterDefault?)?.setChecked(checked)
        applyStyle(editText.editableText, editText.selectionStart, editText.selectionEnd)
    }

}
