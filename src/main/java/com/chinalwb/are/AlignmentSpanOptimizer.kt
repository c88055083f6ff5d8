/*
 * Deletes a range of editor text while keeping alignment and list spans: their bounds are
 * recorded, the spans are detached, the text is deleted, then alignment spans are reattached at
 * shifted bounds and each list span is stretched over the whole line that holds its shifted start.
 * Runs of leading zero-width spaces on each line are cut to one, and numbered lists are renumbered
 * at the end. Editables that are not a SpannableStringBuilder just have the range deleted.
 */
package com.chinalwb.are

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.widget.EditText
import com.chinalwb.are.spans.ListBulletSpan
import com.chinalwb.are.spans.ListNumberSpan
import com.chinalwb.are.spans.ListTodoSpan
import com.chinalwb.are.styles.toolitems.styles.AREStyleListNumber

/**
 * 删除文本时修复 AlignmentSpan 与列表 Span 的工具类
 */
object AlignmentSpanOptimizer {
    /**
     * 删除指定区间的文本并修复保留的 AlignmentSpan 与列表 Span
     * @param text 要操作的编辑框视图
     * @param start 要删除的起始位置
     * @param end 要删除的结束位置
     */
    @JvmStatic
    fun deleteTextPreservingSpans(text: EditText, start: Int, end: Int) {
        val editable = text.text
        if (editable !is SpannableStringBuilder) {
            editable?.delete(start, end)
            return
        }

        val length = editable.length
        val alignments = editable.getSpans(0, length, AlignmentSpan.Standard::class.java)
        // Bounds are read now because a detached span no longer reports a position.
        val alignmentInfos = ArrayList<Triple<AlignmentSpan.Standard, Int, Int>>(alignments.size)
        alignments.forEach { span ->
            alignmentInfos.add(Triple(span, editable.getSpanStart(span), editable.getSpanEnd(span)))
        }
        val listBulletSpans = ArrayList<Pair<Any, Pair<Int, Int>>>()
        collectListSpans(editable, length, ListBulletSpan::class.java, listBulletSpans)
        collectListSpans(editable, length, ListTodoSpan::class.java, listBulletSpans)
        collectListSpans(editable, length, ListNumberSpan::class.java, listBulletSpans)
        // Detaching first means the delete cannot move or drop these spans; the loops below set
        // their bounds.
        alignments.forEach { editable.removeSpan(it) }
        listBulletSpans.forEach { editable.removeSpan(it.first) }
        editable.delete(start, end)
        for ((span, sStart, sEnd) in alignmentInfos) {
            var newStart = sStart
            var newEnd = sEnd
            // Positions past the range move back by its length, and those inside it snap to start;
            // e.g. deleting 5..8 turns 10 into 7, turns 6 into 5, and leaves 4 as it is.
            if (sStart > start) if (sStart >= end) newStart -= (end - start) else newStart = start
            if (sEnd > start) if (sEnd >= end) newEnd -= (end - start) else newEnd = start
            // Spans left empty or outside the text are dropped.
            if (newStart < 0 || newStart >= newEnd || newEnd > editable.length) continue
            editable.setSpan(span, newStart, newEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (editable.isNotEmpty()) {
            var lineStart = 0
            while (lineStart < editable.length) {
                var lineEnd = lineStart
                while (lineEnd < editable.length && editable[lineEnd] != '\n') lineEnd++
                var zeroWidthCount = 0
                var i = lineStart
                while (i < lineEnd && editable[i] == '\u200B') {
                    zeroWidthCount++
                    i++
                }

                // The first zero-width space is kept and the rest removed, so three leading ones
                // become one.
                if (zeroWidthCount > 1) {
                    val deleteFrom = lineStart + 1
                    val deleteTo = (lineStart + zeroWidthCount).coerceAtMost(editable.length)
                    if (deleteTo > deleteFrom) {
                        editable.delete(deleteFrom, deleteTo)
                        // lineEnd is shifted back so the next line starts right after the real
                        // newline.
                        lineEnd -= (deleteTo - deleteFrom)
                    }
                }
                lineStart = lineEnd + 1
            }
        }
        val para = LinkedHashSet<Int>()
        // Working from the highest start down, each inserted zero-width space lands above every
        // start still to be mapped, so those stay valid.
        val listMetaSpans = listBulletSpans.sortedByDescending { it.second.first }
        for ((span, range) in listMetaSpans) {

            var metaStart = range.first
            // With empty text no list span is reattached.
            if (editable.isEmpty()) continue
            if (metaStart > start) if (metaStart >= end) metaStart -= (end - start) else metaStart = start
            metaStart = metaStart.coerceIn(0, editable.length)
            if (metaStart >= editable.length) continue

            var lineStartIndex = metaStart
            while (lineStartIndex > 0 && editable[lineStartIndex - 1] != '\n') {
                lineStartIndex--
            }
            // Only one list span per line: the one with the highest start wins, and later ones on
            // that line stay detached.
            if (!para.add(lineStartIndex)) continue


            var lineEndIndex = metaStart
            while (lineEndIndex < editable.length && editable[lineEndIndex] != '\n') {
                lineEndIndex++
            }

            var finalSpanEnd = lineEndIndex
            // An empty line gets a zero-width space so the span has a character to cover.
            if (lineStartIndex == finalSpanEnd) {
                editable.insert(lineStartIndex, "\u200B")
                // 因为插入了一个字符，原本的 lineEndIndex 需要 + 1
                finalSpanEnd++
            }
            if (lineStartIndex < finalSpanEnd && finalSpanEnd <= editable.length) {
                editable.setSpan(span, lineStartIndex, finalSpanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        AREStyleListNumber.renumber(editable)
    }

    private fun collectListSpans(
        editable: SpannableStringBuilder,
        length: Int,
        type: Class<out Any>,
        out: ArrayList<Pair<Any, Pair<Int, Int>>>
    ) {
        editable.getSpans(0, editable.length.coerceAtMost(length), type).forEach {
            out.add(Pair(it, Pair(editable.getSpanStart(it), editable.getSpanEnd(it))))
        }
    }
}
