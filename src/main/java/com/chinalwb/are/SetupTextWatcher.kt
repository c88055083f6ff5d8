/*
 * Text watcher that, only while AREditText.isSettingStyle is true, pushes an undo snapshot before
 * each change, records where the new text went, then applies every tool style to that range and
 * reports the full text.
 */
package com.chinalwb.are

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.LogPrinter

class SetupTextWatcher(private val editText: AREditText) : TextWatcher {

    private var start = 0
    private var end = 0

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (!AREditText.isSettingStyle) return
        // The snapshot uses the current selection, not the change position passed in.
        val start = editText.selectionStart
        val end = editText.selectionEnd
        val history = EditHistory(
            start,
            end,
            editText.getStyleString()
        )

        editText.pushHistory(history)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (!AREditText.isSettingStyle) return
        this.start = start
        // e.g. typing two characters at 4 gives 4..6, while a pure delete gives start == end.
        this.end = start + count
    }

    override fun afterTextChanged(editable: Editable) {
        if (!AREditText.isSettingStyle) return
        if (end <= start) {
            Log.d("CAKE", "User deletes: start == $start end == $end")
        }
        val toolStyles = editText.getToolStyles()
        toolStyles.forEach { style -> style.applyStyle(editable, start, end) }

        TextUtils.dumpSpans(editText.editableText, LogPrinter(Log.DEBUG, "TextChangedListener"), "spans: ")
        editText.handleContentUpdate?.invoke(editable.toString())
    }
}
