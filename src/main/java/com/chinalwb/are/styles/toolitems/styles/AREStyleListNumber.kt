package com.chinalwb.are.styles.toolitems.styles

import android.text.Editable
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.widget.EditText
import android.widget.ImageView

import com.chinalwb.are.AREditText
import com.chinalwb.are.EditHistory
import com.chinalwb.are.spans.ListBulletSpan
import com.chinalwb.are.spans.ListNumberSpan
import com.chinalwb.are.spans.ListTodoSpan
import com.chinalwb.are.styles.ARE_ABS_FreeStyle
import com.chinalwb.are.styles.toolbar.IARE_Toolbar
import com.chinalwb.are.styles.toolitems.AREToolItemListBullet
import com.chinalwb.are.styles.toolitems.AREToolItemListTodo
import com.chinalwb.are.styles.toolitems.IARE_ToolItem_Updater
import com.chinalwb.are.styles.toolitems.styles.AREStyleListBullet.Companion.findLineEnd
import com.chinalwb.are.styles.toolitems.styles.AREStyleListBullet.Companion.findLineStart
import unnamed.ClickDispatcher

/**
 * Numbered list: one ListNumberSpan per line, each line led by a zero-width marker like the bullet
 * list. Consecutive numbered lines count 1, 2, 3...; any other line starts the count again.
 */
class AREStyleListNumber(
    private val toolButton: ImageView,
    private var editText: AREditText,
    private val updater: IARE_ToolItem_Updater?,
    private val numberColor: Int,
    private val toolbar: IARE_Toolbar
) : ARE_ABS_FreeStyle(editText.context) {
    private var checked = false

    init {
        toolButton.setOnClickListener(ClickDispatcher(this, 6.toByte()))
    }

    override fun setStyleValue(value: Any?, isChecked: Boolean) {
        // Do nothing
    }

    /** start..end is the range just inserted; start == end is a deletion. */
    override fun applyStyle(s: Editable, start: Int, end: Int) {
        if (start < 0 || end > s.length || start > end) return
        if (s.getSpans(start, end, ListNumberSpan::class.java).isEmpty()) return

        if (end > start && s[end - 1] == '\n') {
            val lineStart = findLineStart(s, end - 1)
            val blank = Regex("[\\u200B-\\u200D\\uFEFF\\u00AD]")
            val realText = s.subSequence(lineStart, end - 1).toString().replace(blank, "")
            val restText = s.subSequence(end, findLineEnd(s, end)).toString().replace(blank, "")
            if (realText.isEmpty() && restText.isEmpty()) {
                // Enter on an empty item leaves the list: its span, marker and the new '\n' go.
                s.getSpans(lineStart, end, ListNumberSpan::class.java).forEach { s.removeSpan(it) }
                s.delete(lineStart, end)
                updater?.setChecked(false)
            } else {
                // The new line gets its own marker and span; normalizing cuts the old span back.
                if (end >= s.length || s[end] != '\u200B') {
                    editText.setSelection(end)
                    s.insert(end, "\u200B")
                }
                s.setSpan(ListNumberSpan(1, numberColor), end, findLineEnd(s, end), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        } else if (start == end) {
            // A deleted marker takes its line out of the list; an emptied span is dropped.
            for (span in s.getSpans(start, end, ListNumberSpan::class.java)) {
                val spanStart = s.getSpanStart(span)
                if (spanStart >= s.getSpanEnd(span) || (spanStart == start && s[spanStart] != '\u200B')) {
                    s.removeSpan(span)
                }
            }
        }
        normalizarNumeredListSpans(s)
    }

    override fun applyStyle(position: Int) {
        if (editText.selectionStart != editText.selectionEnd) {
            editText.pushHistory(EditHistory(editText.selectionStart, editText.selectionEnd, editText.getStyleString()))
        }
        // Bullet and to-do items are switched off: one list style at a time.
        toolbar.getToolItems()
            .filter { (it is AREToolItemListBullet || it is AREToolItemListTodo) && it.getStyle() != this }
            .forEach {
                it.getStyle().setChecked(false)
                it.getToolItemUpdater()?.setChecked(false)
            }
        val text = editText.editableText
        val start = minOf(editText.selectionStart, editText.selectionEnd)
        val end = maxOf(editText.selectionStart, editText.selectionEnd)
        text.getSpans(start, end, ListBulletSpan::class.java).forEach { text.removeSpan(it) }
        text.getSpans(start, end, ListTodoSpan::class.java).forEach { text.removeSpan(it) }

        // Each line touched by the selection, once, as (start, end without '\n').
        val lines = mutableListOf<Pair<Int, Int>>()
        var idx = start
        while (idx <= end) {
            val lineStart = findLineStart(text, idx)
            val lineEnd = findLineEnd(text, idx)
            if (lines.none { it.first == lineStart }) lines.add(Pair(lineStart, lineEnd))
            if (lineEnd >= text.length) break
            idx = lineEnd + 1
        }
        val numberSpans = text.getSpans(start, end, ListNumberSpan::class.java)
        fun numbered(line: Pair<Int, Int>) = numberSpans.any {
            text.getSpanStart(it) <= line.second && text.getSpanEnd(it) >= line.first
        }

        editText.beginBatchEdit()
        try {
            if (lines.all { numbered(it) }) {
                // Every line is numbered: the numbers go, with the markers at the line starts.
                numberSpans.forEach { text.removeSpan(it) }
                for ((lineStart, _) in lines.sortedByDescending { it.first }) {
                    if (lineStart < text.length && text[lineStart] == '\u200B') text.delete(lineStart, lineStart + 1)
                }
                updater?.setChecked(false)
            } else {
                // From the last line up, so an inserted marker never shifts a line still to do.
                for (line in lines.sortedByDescending { it.first }) {
                    val lineStart = line.first
                    text.getSpans(lineStart, line.second, AlignmentSpan.Standard::class.java).forEach { text.removeSpan(it) }
                    if (numbered(line)) continue
                    if (!text.subSequence(lineStart, findLineEnd(text, lineStart)).contains('\u200B')) {
                        text.insert(lineStart, "\u200B")
                    }
                    text.setSpan(ListNumberSpan(1, numberColor), lineStart, findLineEnd(text, lineStart), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                updater?.setChecked(true)
            }
            normalizarNumeredListSpans(text)
        } finally {
            editText.endBatchEdit()
        }
    }

    override fun getImageView(): ImageView {
        return toolButton
    }

    override fun getEditText(): EditText {
        return editText
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setEditText(editText: AREditText) {
        this.editText = editText
    }

    companion object {
        /**
         * Sets each ListNumberSpan over exactly the line holding its start (dropping those on an
         * empty line or with a broken range), keeps one per line, then renumbers.
         */
        @JvmStatic
        fun normalizarNumeredListSpans(editable: Editable) {
            val seenLines = HashSet<Int>()
            for (span in editable.getSpans(0, editable.length, ListNumberSpan::class.java).sortedBy { editable.getSpanStart(it) }) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                editable.removeSpan(span)
                if (spanStart < 0 || spanStart >= spanEnd || spanEnd > editable.length) continue
                val lineStart = findLineStart(editable, spanStart)
                val lineEnd = findLineEnd(editable, spanStart)
                if (lineEnd > lineStart && seenLines.add(lineStart)) {
                    editable.setSpan(span, lineStart, lineEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
            renumber(editable)
        }

        /** Numbers each run of consecutive numbered lines from 1. */
        @JvmStatic
        fun renumber(editable: Editable) {
            var count = 0
            var lineStart = 0
            while (lineStart <= editable.length) {
                val lineEnd = findLineEnd(editable, lineStart)
                val span = editable.getSpans(lineStart, lineEnd, ListNumberSpan::class.java)
                    .firstOrNull { editable.getSpanStart(it) in lineStart..lineEnd && editable.getSpanEnd(it) > lineStart }
                if (span == null) {
                    count = 0
                } else if (span.number != ++count) {
                    span.number = count
                    // Setting the span again on its own range makes the layout redraw the number.
                    editable.setSpan(span, editable.getSpanStart(span), editable.getSpanEnd(span), editable.getSpanFlags(span))
                }
                if (lineEnd >= editable.length) break
                lineStart = lineEnd + 1
            }
        }
    }
}
