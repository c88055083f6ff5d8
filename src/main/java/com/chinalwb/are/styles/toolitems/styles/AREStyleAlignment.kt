/*
 * Keeps one paragraph alignment, the constructor's Layout.Alignment, applied as
 * AlignmentSpan.Standard over whole lines of an AREditText. A button click runs applyStyle(Int),
 * which records undo history and flips the checked state. It then unchecks the right/center
 * alignment and list tool items, strips list and alignment spans from the selected lines and, when
 * now checked, re-spans each line. applyStyle(Editable, start, end) handles edits inside text that
 * already carries this alignment: a typed newline carries the span onto the new line, other
 * insertions merge overlapping spans, and deletions trim or drop them. setStyleValue sets the
 * state from outside without touching other tool items.
 */
package com.chinalwb.are.styles.toolitems.styles

import android.text.Editable
import android.text.Layout
import android.text.Selection
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.widget.EditText
import android.widget.ImageView
import com.chinalwb.are.AREditText
import com.chinalwb.are.EditHistory
import com.chinalwb.are.Util
import com.chinalwb.are.spans.ListBulletSpan
import com.chinalwb.are.spans.ListNumberSpan
import com.chinalwb.are.spans.ListTodoSpan
import com.chinalwb.are.styles.ARE_ABS_FreeStyle
import com.chinalwb.are.styles.toolbar.IARE_Toolbar
import com.chinalwb.are.styles.toolitems.AREToolItemAlignmentCenter
import com.chinalwb.are.styles.toolitems.AREToolItemAlignmentRight
import com.chinalwb.are.styles.toolitems.AREToolItemListBullet
import com.chinalwb.are.styles.toolitems.AREToolItemListNumber
import com.chinalwb.are.styles.toolitems.AREToolItemListTodo
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract
import com.chinalwb.are.styles.toolitems.IARE_ToolItem_Updater

class AREStyleAlignment(
        private var editText: AREditText,
        private val button: ImageView,
        private val alignment: Layout.Alignment,
        val updater: IARE_ToolItem_Updater?,
        val toolbar: IARE_Toolbar) : ARE_ABS_FreeStyle() {
    /**
     * Flipped by each click and mirrored to updater; decides in applyStyle(Int) and setStyleValue
     * whether spans are added back after being stripped.
     */
    private var checked = false

    init {
        button.setOnClickListener { applyStyle(0) }
    }

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun getImageView(): ImageView {
        return button
    }

    override fun getEditText(): EditText {
        return editText
    }

    override fun setEditText(editText: AREditText) {
        this.editText = editText
    }

    /**
     * Acts only when the first alignment span found in start..end has this instance's alignment,
     * so each alignment instance ignores text owned by another; end > start is handled as inserted
     * text, anything else as a deletion.
     */
    override fun applyStyle(editable: Editable, start: Int, end: Int) {
        val spans = editable.getSpans(start, end, AlignmentSpan.Standard::class.java)
        if (spans?.getOrNull(0)?.alignment == this.alignment) {
            if (end > start) {
                // A newline at end - 1 means Enter was typed: the last span is cut back to stop
                // before that newline, then the cursor's line gets a zero-width space and a fresh
                // span so the new line keeps the alignment.
                if (editable[end - 1] == '\n') {
                    val standard = spans[spans.size - 1]
                    val spanStart = editable.getSpanStart(standard)
                    // With end > spanStart the new end, end - 1, is never before spanStart, e.g.
                    // spanStart 10 and end 11 give an empty 10..10 span.
                    if (end > spanStart) {
                        editable.removeSpan(standard)
                        editable.setSpan(standard, spanStart, end - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    // Line of the current cursor, -1 when there is no layout or selection
                    val selectionStart = Selection.getSelectionStart(editText.getText())
                    var line = -1
                    editText.getLayout()?.let {
                        if (selectionStart != -1) {
                            line = it.getLineForOffset(selectionStart)
                        }
                    }

                    // The zero-width space gives an otherwise empty new line a character for the
                    // span to cover; line bounds are read again afterwards because the insert
                    // shifts the line end.
                    val emptyIndex = Util.getLineStartIndex(editText, line)
                    editText.editableText.insert(emptyIndex, "\u200B")

                    val startIndex = Util.getLineStartIndex(editText, line)
                    val endIndex = Util.getLineEndIndex(editText, line)
                    if (endIndex >= 1) {
                        // The span stops before a trailing newline, e.g. line bounds 20..26 with
                        // '\n' at 25 give a span over 20..25; an endIndex below 1 leaves the line
                        // without a span.
                        val endIndex1 = if (editText.editableText[endIndex - 1] == '\n') {
                            endIndex - 1
                        } else {
                            endIndex
                        }
                        editText.editableText.setSpan(AlignmentSpan.Standard(this.alignment),
                                startIndex,
                                endIndex1,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                } else if (editable.subSequence(start, end).toString() != "\u200B") {
                    val startLineWhenTextChanged = Util.getStartLineWhenTextChanged(editText)
                    val endLineWhenTextChanged = Util.getEndLineWhenTextChanged(editText)
                    var realStartIndex = Util.getLineStartIndex(editText, startLineWhenTextChanged)
                    var realEndIndex = Util.getLineEndIndex(editText, endLineWhenTextChanged)
                    editable.getSpans(realStartIndex, realEndIndex, AlignmentSpan.Standard::class.java)?.forEach {
                        val spanStart = editable.getSpanStart(it)
                        if (spanStart < realStartIndex) {
                            realStartIndex = spanStart
                        }
                        val spanEnd = editable.getSpanEnd(it)
                        if (realEndIndex < spanEnd) {
                            realEndIndex = spanEnd
                        }
                        editable.removeSpan(it)
                    }
                    editable.setSpan(AlignmentSpan.Standard(this.alignment), realStartIndex, realEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                return
            } else {
                // The changed range is empty here (end <= start).
                val spanStart = editable.getSpanStart(spans[0])
                val spanEnd = editable.getSpanEnd(spans[0])
                // A non-empty span: a deletion ending at its end re-merges the spans across the
                // changed lines the same way as above, while one starting at its start removes
                // every alignment span inside it.
                if (spanStart < spanEnd) {
                    if (end == spanEnd) {
                        val startLine = Util.getStartLineWhenTextChanged(editText)
                        val endLine = Util.getEndLineWhenTextChanged(editText)

                        var startIndex = Util.getLineStartIndex(editText, startLine)
                        var endIndex = Util.getLineEndIndex(editText, endLine)
                        editable.getSpans(startIndex, endIndex, AlignmentSpan.Standard::class.java)?.forEach {
                            val sp = editable.getSpanStart(it)
                            if (sp < startIndex) {
                                startIndex = sp
                            }
                            val se = editable.getSpanEnd(it)
                            if (endIndex < se) {
                                endIndex = se
                            }
                            editable.removeSpan(it)
                        }
                        editable.setSpan(AlignmentSpan.Standard(this.alignment), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    } else if (spanStart == start) {
                        val spans = editable.getSpans(spanStart, spanEnd, AlignmentSpan.Standard::class.java)
                        if (null == spans) {
                            return
                        } else {
                            for (span in spans) {
                                editable.removeSpan(span)
                            }
                        }
                    }
                } else {
                    // An empty span is removed, and when it is not at offset 0 the one character
                    // just before it is deleted as well.
                    editable.removeSpan(spans[0])
                    if (spanStart > 0) {
                        editable.delete(spanStart - 1, spanEnd)
                    }
                }
                return
            }
        }
    }

    override fun applyStyle(i: Int) {
        val selectionStart = editText.selectionStart
        val selectionEnd = editText.selectionEnd
        // History is pushed before any span changes, holding the selection and the style string,
        // so the whole toggle can be undone.
        val history = EditHistory(selectionStart, selectionEnd, editText.getStyleString())
        editText.pushHistory(history)

        checked = !checked
        updater?.setChecked(checked)

        // Only one alignment is shown as active: the other right/center tool items are unchecked,
        // and the identity check against this keeps this item as just toggled.
        toolbar.getToolItems()
                .filter { ((it is AREToolItemAlignmentRight) || (it is AREToolItemAlignmentCenter)) && (it as ARE_ToolItem_Abstract).getStyle() != this }
                .forEach {
                    it.getStyle().setChecked(false)
                    it.getToolItemUpdater()?.setChecked(false)
                }

        // List items are unchecked too because their spans are removed from the same lines below.
        toolbar.getToolItems()
                .filter { ((it is AREToolItemListBullet) || (it is AREToolItemListNumber) || (it is AREToolItemListTodo)) }
                .forEach {
                    it.getStyle().setChecked(false)
                    it.getToolItemUpdater()?.setChecked(false)
                }

        val startLine = Util.getStartLineWhenTextChanged(editText)
        val endLine = Util.getEndLineWhenTextChanged(editText)
        // Bounds cover whole lines from the first to the last line touched by the selection, so a
        // partial selection aligns complete paragraphs.
        val startIndex = Util.getLineStartIndex(editText, startLine)
        val endIndex = Util.getLineEndIndex(editText, endLine)
        val editable = editText.editableText

        editable.getSpans(startIndex, endIndex, ListBulletSpan::class.java)?.forEach {
            editable.removeSpan(it)
        }
        editable.getSpans(startIndex, endIndex, ListNumberSpan::class.java)?.forEach {
            editable.removeSpan(it)
        }
        editable.getSpans(startIndex, endIndex, ListTodoSpan::class.java)?.forEach {
            editable.removeSpan(it)
        }
        // Alignment spans of any alignment are removed, so unchecking leaves these lines with the
        // default alignment.
        editable.getSpans(startIndex, endIndex, AlignmentSpan.Standard::class.java)?.forEach {
            editable.removeSpan(it)
        }

        if (checked) {
            // An empty line has no character to span: a zero-width space is inserted and spanned
            // up to the recomputed line end; inserting and then deleting another zero-width space
            // at that end leaves the text unchanged but still passes through the editable's change
            // callbacks.
            if (startIndex == endIndex) {
                editable.insert(startIndex, "\u200B")
                val index = Util.getLineEndIndex(editText, endLine)

                editable.setSpan(AlignmentSpan.Standard(alignment), startIndex, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                editable.insert(index, "\u200B")
                editable.delete(index, index + 1)
            } else {
                // Each line gets its own span; all bounds are collected before any span is set,
                // and the loop runs at least once, for startLine.
                var curLine = startLine
                val indexList = mutableListOf<Pair<Int, Int>>()
                while (true) {
                    val lineStartIndex = Util.getLineStartIndex(editText, curLine)
                    val lineEndIndex = Util.getLineEndIndex(editText, curLine)
                    indexList.add(Pair(lineStartIndex, lineEndIndex))
                    curLine++
                    if (curLine > endLine) {
                        break
                    }
                }
                indexList.forEach {
                    editable.setSpan(AlignmentSpan.Standard(alignment), it.first, it.second, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        }

        AREStyleListNumber.renumber(editable)
    }

    override fun setStyleValue(value: Any?, isChecked: Boolean) {
        // Only a Layout.Alignment equal to this instance's alignment is acted on, so several
        // alignment styles can receive the same call and only the matching one reacts.
        if (value !is Layout.Alignment) {
            return
        }
        if (value != alignment) {
            return
        }
        // Unlike a click, this pushes no history and leaves other tool items and list spans alone.
        setChecked(isChecked)
        updater?.setChecked(isChecked)

        val startLine = Util.getStartLineWhenTextChanged(editText)
        val endLine = Util.getEndLineWhenTextChanged(editText)
        var realStartIndex = Util.getLineStartIndex(editText, startLine)
        var realEndIndex = Util.getLineEndIndex(editText, endLine)
        val editable = editText.editableText
        // Same widening merge as in applyStyle(Editable, start, end); when not checked the removed
        // spans are not put back.
        editable.getSpans(realStartIndex, realEndIndex, AlignmentSpan.Standard::class.java)?.forEach {
            val spanStart = editable.getSpanStart(it)
            if (spanStart < realStartIndex) {
                realStartIndex = spanStart
            }
            val spanEnd = editable.getSpanEnd(it)
            if (realEndIndex < spanEnd) {
                realEndIndex = spanEnd
            }
            editable.removeSpan(it)
        }
        if (checked) {
            val span = AlignmentSpan.Standard(alignment)
            // An empty range takes the zero-width-space path of applyStyle(Int) and returns.
            if (realStartIndex == realEndIndex) {
                editable.insert(realStartIndex, "\u200B")
                val index = Util.getLineEndIndex(editText, endLine)
                editable.setSpan(span, realStartIndex, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                editable.insert(index, "\u200B")
                editable.delete(index, index + 1)
                return
            } else {
                editable.setSpan(span, realStartIndex, realEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

}
