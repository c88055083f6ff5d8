package com.chinalwb.are.helper

import android.text.Editable
import android.text.TextWatcher
import com.chinalwb.are.AREditText

/**
 * Keeps the text edits of one editor: each change is recorded as its offset, the text it removed
 * and the text it inserted, newest last, up to [MAX_EDITS].
 */
class UndoRedoHelper(private val editText: AREditText) {
    private data class Edit(val start: Int, val before: CharSequence, val after: CharSequence)

    private val edits = ArrayDeque<Edit>()
    private var removed: CharSequence = ""

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            removed = s.subSequence(start, start + count).toString()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Changes made while the editor loads styled text are not edits of the user.
            if (!AREditText.isSettingStyle) return
            edits.addLast(Edit(start, removed, s.subSequence(start, start + count).toString()))
            while (edits.size > MAX_EDITS) edits.removeFirst()
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /** Starts recording the editor's edits. */
    fun attach() {
        editText.removeTextChangedListener(watcher)
        editText.addTextChangedListener(watcher)
    }

    /** Forgets the recorded edits, so a newly focused editor starts with none. */
    fun clear() {
        edits.clear()
    }

    companion object {
        private const val MAX_EDITS = 50
    }
}
