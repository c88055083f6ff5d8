/*
 * Keeps checkbox to-do list formatting in a rich-text Editable as one ListTodoSpan per line, with
 * each line starting with a zero-width space so that even an empty line has a character for its
 * span to cover. The toolbar path, applyStyle(position), turns off the bullet and number tool
 * items and removes their spans from the selection. It then collects every touched line and either
 * removes all to-do spans or adds spans to the lines that lack one. The edit path,
 * applyStyle(editable, start, end), handles typed and pasted text: it splits multi-line inserts
 * into items, continues or ends the list on Enter, and merges or extends spans when text is
 * deleted. Both paths end with normalizeTodoSpans and AREStyleListNumber.renumber, and every step
 * takes its line bounds from findLineStart and findLineEnd.
 */
package com.chinalwb.are.styles.toolitems.styles

import android.text.Editable
import android.text.Spannable
import android.text.style.AlignmentSpan
import android.widget.EditText
import android.widget.ImageView
import club.miletor.android.blocks.ToDoListToggleListener
import com.chinalwb.are.AREditText
import com.chinalwb.are.EditHistory
import com.chinalwb.are.spans.ListBulletSpan
import com.chinalwb.are.spans.ListNumberSpan
import com.chinalwb.are.spans.ListTodoSpan
import com.chinalwb.are.spans.ListTodoSpan.TodoState
import com.chinalwb.are.styles.ARE_ABS_FreeStyle
import com.chinalwb.are.styles.toolbar.IARE_Toolbar
import com.chinalwb.are.styles.toolitems.AREToolItemListBullet
import com.chinalwb.are.styles.toolitems.AREToolItemListNumber
import com.chinalwb.are.styles.toolitems.IARE_ToolItem_Updater
import unnamed.ClickDispatcher

/**
 * The checkbox size, margin, colour and padding are passed unchanged into every ListTodoSpan this
 * class creates, and toolbar is used to find the bullet and number items that must be switched
 * off.
 */
class AREStyleListTodo(
    private val icon: ImageView,
    private var editText: AREditText,
    private val updater: IARE_ToolItem_Updater?,
    private val checkboxSize: Int,
    private val checkboxMargin: Int,
    private val checkboxColor: Int,
    private val checkboxPadding: Int,
    val blocks: ToDoListToggleListener,
    private val toolbar: IARE_Toolbar
): ARE_ABS_FreeStyle(editText.context) {
    /**
     * Only setChecked writes this flag and isChecked reads it; neither applyStyle reads or writes
     * it, and they update the icon through updater instead.
     */
    private var checked: Boolean = false

    init {
        // Icon clicks are handed to ClickDispatcher along with this style instance.
        icon.setOnClickListener(ClickDispatcher(this, 7.toByte()))
    }

    override fun applyStyle(editable: Editable, startFirst: Int, endFirst: Int) {
        // Out-of-range or reversed bounds are ignored, so the later getSpans and subSequence calls
        // never get invalid indices.
        if (startFirst < 0 || endFirst > editable.length || startFirst > endFirst) return

        // -------------------------------------------------------------------------------
        // 如果是“多行选择”，创建自动拆分为”单行“呈现
        if (endFirst - startFirst > 1 && editable.subSequence(startFirst, endFirst).toString().contains('\n')) {
            // The multi-line branch runs for a change longer than one character that contains a
            // newline, such as pasting "a\nb". Lines are converted only if a to-do span already
            // lies between the first line's start and startFirst.
            var cur = findLineStart(editable, startFirst)

            val found = editable.getSpans(cur, startFirst, ListTodoSpan::class.java)
            if (found.isNotEmpty()) {
                // limit is raised by one for each zero-width space inserted, so the loop still
                // reaches the last original line after the text shifts right. For example, end 10
                // with two inserts gives limit 12.
                var limit = endFirst.coerceAtMost(editable.length)
                while (cur <= limit && cur < editable.length) {
                    val lineS = findLineStart(editable, cur)
                    val lineE = findLineEnd(editable, lineS)
                    // 移除可能残留的 span
                    editable.getSpans(lineS, lineE, ListTodoSpan::class.java).forEach { editable.removeSpan(it) }
                    // 确保行首有不可见字符 \u200B

                    val curLineLine = editable.subSequence(lineS, lineE).toString()
                    if (!curLineLine.contains("\u200b")) {
                        editText.setSelection(lineS)
                        // A line that already has a zero-width space anywhere is left as it is;
                        // any other line gets one at its start.
                        editable.insert(lineS, "\u200b")
                        limit++
                    }

                    // 重新计算行范围并设置 span
                    val s2 = findLineStart(editable, lineS)
                    val e2 = findLineEnd(editable, s2)
                    if (e2 >= s2) {
                        val span = ListTodoSpan(
                            TodoState.UNCHECKED,
                            checkboxSize,
                            checkboxMargin,
                            checkboxColor,
                            checkboxPadding
                        )
                        editable.setSpan(span, s2, e2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }

                    // This steps past the newline. When e2 is the text end, cur becomes length + 1
                    // and the loop stops.
                    cur = e2 + 1
                }

            }
            // The early return skips the single-edit handling below, and normalizing and
            // renumbering still run even when no to-do span was found.
            normalizeTodoSpans(editable, startFirst, endFirst)
            AREStyleListNumber.renumber(editable)
            return
        }

        val found = editable.getSpans(startFirst, endFirst, ListTodoSpan::class.java)
        if (found.isNotEmpty()) {
            if (endFirst > startFirst) {
                // A non-empty change ending in '\n' means Enter was typed inside an item, and the
                // last span found is treated as the item that was split.
                if (editable[endFirst - 1] == '\n') {
                    val beDeleteSpan = found.last()

                    val from = editable.getSpanStart(beDeleteSpan)
                    val to = editable.getSpanEnd(beDeleteSpan)

                    val checkTarget = editable.subSequence(from, to.coerceAtMost(editable.length)).toString()

                    // Zero-width spaces and joiners, the byte-order mark and soft hyphens are
                    // stripped, so an item that holds only placeholder characters counts as empty.
                    val notBlank = checkTarget.replace(Regex("[\\u200B-\\u200D\\uFEFF\\u00AD]"), "")
                    if (notBlank.isEmpty() || notBlank == "\n") {
                        editable.removeSpan(beDeleteSpan)

                        // 一口气，彻底删除，无论”空的“还是”空的加上回车“
                        if (from < to && to <= editable.length) editable.delete(from, to)
                        // Pressing Enter on an empty item ends the list, so the toolbar icon is
                        // shown unchecked.
                        updater?.setChecked(false)

                        normalizeTodoSpans(editable, startFirst, endFirst)
                        AREStyleListNumber.renumber(editable)
                        return
                    } else {
                        // Otherwise the old item is trimmed to end just before the new newline.
                        // For example, a span 5..12 with Enter at 9 (endFirst 10) becomes 5..9.
                        if (endFirst > from) {
                            editable.removeSpan(beDeleteSpan)
                            editable.setSpan(beDeleteSpan, from, endFirst - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }

                        // 保证新行有不可见字符
                        val letCurSelection = editText.selectionStart

                        // The new line is found from the caret position, not from endFirst, and
                        // the same caret value is used again after the insert.
                        val lineStart = findLineStart(editable, letCurSelection)
                        val lineEnd = findLineEnd(editable, letCurSelection)

                        val curLine = if (lineEnd > lineStart && lineEnd <= editable.length) editable.subSequence(lineStart, lineEnd).toString() else ""
                        if (!curLine.contains("\u200b")) {
                            editText.setSelection(lineStart)
                            editable.insert(lineStart, "\u200b")
                        }

                        // 重新计算范围（插入后行位置可能变化）
                        val s2 = findLineStart(editable, letCurSelection)
                        val e2 = findLineEnd(editable, s2)
                        if (e2 >= s2) {
                            val todoSpan = ListTodoSpan(
                                TodoState.UNCHECKED,
                                checkboxSize,
                                checkboxMargin,
                                checkboxColor,
                                checkboxPadding
                            )
                            // A continued item always starts UNCHECKED, whatever the state of the
                            // item above it.
                            editable.setSpan(todoSpan, s2, e2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                    }
                }
            }
            else {
                // An empty range is a caret or deletion point, and the span that starts earliest
                // among those found there is the one acted on.
                val spanSelection = found.minByOrNull { editable.getSpanStart(it) } ?: return

                val spanStart = editable.getSpanStart(spanSelection)
                val spanEnd = editable.getSpanEnd(spanSelection)

                if (spanStart >= spanEnd) {    // 空 span：全部移除，并删掉它前面的换行符
                    found.forEach { editable.removeSpan(it) }
                    // A span at offset 0 has no newline before it, so nothing is deleted in that
                    // case.
                    if (spanStart > 0 && spanStart <= editable.length) {
                        editable.delete(
                            spanStart - 1,
                            if (spanEnd > editable.length) editable.length else spanEnd
                        )
                    }
                } else if (startFirst <= spanStart) {
                    // 剥离条目标记后，把前一行的列表 span 扩展到本条目末尾
                    val lineStart = findLineStart(editable, startFirst)

                    editable.removeSpan(spanSelection)

                    // The lookup starts one character before the line start, which is the previous
                    // line's newline, so that it catches a bullet, number or to-do span ending on
                    // the line above.
                    val possibleSpans = editable.getSpans(
                        (lineStart - 1).coerceAtLeast(0),
                        startFirst,
                        Any::class.java
                    )
                    val allListStyleSpans = possibleSpans.filter { it -> it is ListBulletSpan || it is ListNumberSpan || it is ListTodoSpan }

                    if (allListStyleSpans.isNotEmpty()) {
                        // 默认取第一个
                        val leftListSpan = allListStyleSpans.first()

                        val leftSpanStart = editable.getSpanStart(leftListSpan)

                        // The span from the line above is stretched over this item only when it
                        // starts before spanEnd, so the merged text keeps the upper line's list
                        // style.
                        if (leftSpanStart in 0 ..< spanEnd ) {
                            editable.removeSpan(leftListSpan)
                            editable.setSpan(leftListSpan, leftSpanStart, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                    }
                } else if(startFirst == spanEnd) {
                    // This case applies when the edit point is exactly at the item's end, and at
                    // least two characters must follow it before the next span is looked up.
                    if (editable.length > spanEnd + 1) {
                        // 寻找紧随其后的 ListTodoSpan
                        val found = editable.getSpans(spanEnd, spanEnd + 1, ListTodoSpan::class.java)
                        if (found.isNotEmpty()) {
                            val firstExactSpan = found.minByOrNull { editable.getSpanStart(it) }
                            if (firstExactSpan != null) {
                                val lastExactSpan = found.maxByOrNull { editable.getSpanEnd(it) }
                                if (lastExactSpan != null) {
                                    val fst = editable.getSpanStart(firstExactSpan)
                                    val lst = editable.getSpanEnd(lastExactSpan)

                                    // The merged end is spanEnd plus the length covered by the
                                    // following spans. For example, spanEnd 20 with a following
                                    // span 21..30 gives (30 - 21) + 20 = 29.
                                    val exactEnd = (lst - fst) + spanEnd

                                    // 全部删除
                                    found.forEach {
                                        editable.removeSpan(it)
                                    }

                                    // 清除目标区间内其它的 ListTodoSpan
                                    val allTargetRelationSpans = editable.getSpans(spanStart, exactEnd, ListTodoSpan::class.java)
                                    allTargetRelationSpans.forEach {
                                        editable.removeSpan(it)
                                    }

                                    // 设置从span start到补全的end（合并效果）
                                    editable.setSpan(spanSelection, spanStart, exactEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Every branch that did not return early ends here, including the case where no to-do span
        // overlapped the change.
        normalizeTodoSpans(editable, startFirst, endFirst)
        AREStyleListNumber.renumber(editable)
    }

    /**
     * This is the toolbar toggle for the selection: it makes every touched line a to-do item, or
     * removes all of them when every line already is one.
     */
    override fun applyStyle(position: Int) {
        if (editText.selectionStart != editText.selectionEnd) {
            // A history snapshot is pushed only for a non-empty selection, and it is taken before
            // any span changes.
            editText.pushHistory(EditHistory(editText.selectionStart, editText.selectionEnd, editText.getStyleString()))
        }

        // —— 1) 先把其他列表样式关掉，互斥 ——
        toolbar.getToolItems()
            .filter { (it is AREToolItemListBullet || it is AREToolItemListNumber) && it.style != this@AREStyleListTodo }
            .forEach {
                // Both the style state and the icon of each bullet and number item are cleared, so
                // only one list kind appears active.
                it.style.setChecked(false)
                it.toolItemUpdater?.setChecked(false)
            }

        val txt = editText.editableText
        val sel = editText.selectionStart

        val selEnd = editText.selectionEnd
        // The selection can be reversed, with the anchor after the caret, so it is ordered before
        // use.
        val stSel = minOf(sel, selEnd)
        val endSel = maxOf(sel, selEnd)

        // 先去掉基础列表样式
        val numberSpans = txt.getSpans(stSel, endSel, ListNumberSpan::class.java)
        val bulletSpans = txt.getSpans(stSel, endSel, ListBulletSpan::class.java)
        if (numberSpans.isNotEmpty() || bulletSpans.isNotEmpty()) {
            numberSpans.forEach { txt.removeSpan(it) }
            bulletSpans.forEach { txt.removeSpan(it) }
        }

        // —— 2) 收集“选区内涉及到的所有行”的 [行首, 行尾]，包括空行 ——
        val lines = mutableListOf<Pair<Int, Int>>()
        var i = stSel
        // Each pass records one line and jumps past its newline. For "ab\ncd" with selection 1..4,
        // this gives (0,2) and then (3,5), and the loop breaks because 5 is the text length.
        while (i <= endSel) {
            val ls = findLineStart(txt, i)
            val le = findLineEnd(txt, i)      // 不包含 '\n'
            if (lines.none { it.first == ls }) lines += ls to le
            if (le >= txt.length) break
            i = le + 1                        // 跳到下一行开头
        }

        // 处理尾随空行：当选区末尾刚好停在 '\n' 之后（new empty line），也要覆盖该空行
        if (endSel == txt.length && txt.isNotEmpty() && txt.last() == '\n') {
            val ls = findLineStart(txt, txt.length)
            val le = txt.length                      // 空行，行尾==行首
            if (lines.none { it.first == ls }) lines += ls to le
        }

        // 如果没有收集到任何行，也放一个当前行
        if (lines.isEmpty()) {
            val ls = findLineStart(txt, stSel)
            val le = findLineEnd(txt, stSel)
            lines += ls to le
        }

        // —— 3) 收集选区内已有的 ListTodoSpan（已完成/未完成都算），用于判断“整块是否已转换” ——
        val allTodos = txt.getSpans(stSel, endSel, ListTodoSpan::class.java)

        // 每一行都与某个 ListTodoSpan 相交才算整块已转换
        val allCovered = lines.all { l ->
            allTodos.any { s ->
                val a = txt.getSpanStart(s)
                val b = txt.getSpanEnd(s)
                // The test also matches spans that only touch a line's edges. For example, a span
                // 0..2 against line (3,5) fails because 2 >= 3 is false.
                a <= l.second && b >= l.first
            }
        }

        // The batch groups all span and text changes into one edit, and the finally block ends the
        // batch even if a step throws.
        editText.beginBatchEdit()
        try {
            if (allCovered) {
                // —— 全都是 Todo：切换为“未 Todo” ——
                allTodos.forEach { txt.removeSpan(it) }

                // 从后往前删除行首插入过的零宽字符
                lines.sortedByDescending { it.first }.forEach { (ls, le) ->
                    if (ls < findLineEnd(txt, ls) && ls < txt.length && txt[ls] == '\u200b') {
                        txt.delete(ls, ls + 1)
                    }
                }

                updater?.setChecked(false)
            } else {
                // —— 至少有一处未 Todo：整块切换为 Todo（如有需要就补行首占位符）——
                lines.sortedByDescending { it.first }.forEach { (ls, le) ->
                    // 先清理对齐干扰的 AlignmentSpan.Standard
                    txt.getSpans(ls, le, AlignmentSpan.Standard::class.java).forEach { txt.removeSpan(it) }

                    var rangeCoverResult = false
                    allTodos.forEach {
                        val innerStart = txt.getSpanStart(it)
                        val innerStop = txt.getSpanEnd(it)

                        // This uses the same touch test as allCovered. return@forEach only ends
                        // the current lambda call, but the flag stays true.
                        if (innerStart <= le && innerStop >= ls) {
                            rangeCoverResult = true
                            return@forEach
                        }
                    }

                    // 已与某个 ListTodoSpan 相交的行直接跳过
                    if (rangeCoverResult) {
                        return@forEach
                    }

                    val letLineEndOfCoverRange = findLineEnd(txt, ls)
                    // A line without a zero-width space gets one. An empty line yields "" from
                    // this check, so it always gets one.
                    if (!(if (letLineEndOfCoverRange > ls
                            && letLineEndOfCoverRange <= txt.length
                        ) txt.subSequence(ls, letLineEndOfCoverRange)
                            .toString() else "").contains("\u200b")
                        && ls <= txt.length
                    ) {
                        txt.insert(ls, "\u200b")
                    }

                    // 插入后重新计算行范围
                    val todoS = findLineStart(txt, ls)
                    val todoE = findLineEnd(txt, todoS)
                    if (todoE >= todoS) {
                        val span = ListTodoSpan(
                            TodoState.UNCHECKED, checkboxSize, checkboxMargin,
                            checkboxColor, checkboxPadding
                        )
                        // With INCLUSIVE_INCLUSIVE, text typed at either edge of the line stays
                        // inside the span.
                        txt.setSpan(span, todoS, todoE, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
                // The icon is shown checked even if every line was skipped by the coverage check.
                updater?.setChecked(true)
            }

            normalizeTodoSpans(txt, stSel, endSel)
            AREStyleListNumber.renumber(txt)
        } finally {
            editText.endBatchEdit()
        }
    }

    override fun getImageView(): ImageView {
        return icon
    }

    override fun getEditText(): EditText {
        return editText
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun setEditText(editText: AREditText) {
        this.editText = editText
    }

    override fun setStyleValue(value: Any?, isChecked: Boolean) {

    }

    override fun isChecked(): Boolean {
        return checked
    }

    companion object {
        /** 找到位置 i 所在行的行首索引（若第一行则为0） */
        private fun findLineStart(e: Editable, i: Int): Int {
            // The search starts at i - 1, so a newline at i belongs to the line it ends. In
            // "ab\ncd", i = 3 gives 3, while i = 2 and i = 0 give 0.
            val idx = e.lastIndexOf('\n', i.coerceIn(0, e.length) - 1)
            return if (idx == -1) 0 else idx + 1
        }

        /** 找到位置 i 所在行的行尾索引（不含 '\n'，若最后一行则为 e.length） */
        private fun findLineEnd(e: Editable, i: Int): Int {
            // A newline at i itself counts. In "ab\ncd", i = 2 gives 2, and i = 3 gives 5, the
            // length.
            val idx = e.indexOf('\n', i.coerceIn(0, e.length))
            return if (idx == -1) e.length else idx
        }

        /**
         * 归一化某个区间 [start,end) 内的 ListTodoSpan：
         * - 每个 span 调整为占满单行（从该行行首到该行行尾）
         * - 删除区间内多余的重复 span（保留一个）
         * - 清理空的漂移 span 或异常 span（非法边界）
         */
        fun normalizeTodoSpans(editable: Editable, start: Int, end: Int) {
            // 边界保护
            val s = start.coerceIn(0, editable.length)
            // e is clamped to at least s, so getSpans never receives a reversed range.
            val e = end.coerceIn(s, editable.length)

            val spans = editable.getSpans(s, e, ListTodoSpan::class.java)
            if (spans.isEmpty()) return

            // 1) 调整每个 span 到完整行（若 span 非法就直接删除）
            for (sp in spans) {
                val ss = editable.getSpanStart(sp)
                val ee = editable.getSpanEnd(sp)

                // 非法 span（负数或 start>=end）：删除并继续
                if (ss < 0 || ee < 0 || ss >= ee || ee > editable.length) {
                    editable.removeSpan(sp)
                    continue
                }

                // Line bounds come from the span's start, so a span stretching over several lines
                // shrinks to its first line. For example, a span 3..9 in "ab\ncd\nef" becomes
                // 3..5. A span whose line is empty is removed and not set again.
                val lineStart = findLineStart(editable, ss)
                val lineEnd = findLineEnd(editable, ss)
                if (lineStart != ss || lineEnd != ee) {
                    editable.removeSpan(sp)
                    // 只有行非空时才重新设置，且 end<=editable.length
                    if (lineEnd > lineStart) {
                        editable.setSpan(sp, lineStart, lineEnd.coerceAtMost(editable.length), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
            }


            // 2) 去重：确保没有多个 span 重叠。保留第一个，删除其它
            val firstLineStart = findLineStart(editable, s)
            // The scan runs from the start of s's line to the end of e's line, so duplicates on
            // partly covered lines are caught too.
            val lastPos = findLineEnd(editable, e)
            var line = firstLineStart
            while (line <= lastPos && line <= editable.length) {
                val le = editable.indexOf('\n', line).let { if (it == -1) editable.length else it }
                val spansOnLine = editable.getSpans(line, le, ListTodoSpan::class.java)
                // Only index 0 of the array returned by getSpans survives, and every other to-do
                // span touching the line is removed.
                if (spansOnLine.size > 1) {
                    for (i in 1 until spansOnLine.size) {
                        editable.removeSpan(spansOnLine[i])
                    }
                }
                // The scan stops at the last line, because indexOf from beyond the text end would
                // return -1 and keep the loop going.
                if (le == editable.length) break
                line = le + 1
            }
        }
    }
}
