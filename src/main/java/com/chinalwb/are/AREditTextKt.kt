/*
 * Top-level helpers that reorder, clamp and renumber the editor's SpanJson records in place, plus
 * a short vibration on edits.
 */
@file:JvmName("AREditTextKt")

package com.chinalwb.are

import android.os.VibrationEffect

fun sortSpansOfTypes(spans: ArrayList<AREditText.SpanJson>, typeOrders: Set<String>) {
    val allow = ArrayList<AREditText.SpanJson>()
    spans.filterTo(allow) { it.spanName in typeOrders }
    if (allow.isEmpty()) return
    // Each span is ranked by the index of the first allowed span with the same name, so kept types
    // follow their first appearance in the list rather than the set's order, and other types
    // (index -1) go first; e.g. names B,A,B,C with {A,B} become C,B,B,A.
    spans.sortWith({ span1, span2 ->
        val index1 = allow.indexOfFirst { it.spanName == span1.spanName }
        val index2 = allow.indexOfFirst { it.spanName == span2.spanName }
        index1 - index2
    })
}

/** Keeps every span inside [text]: start and end are clamped to 0..text.length, end not before start. */
fun validateSpanJsons(text: String, spans: List<AREditText.SpanJson>) {
    spans.forEach {
        it.start = it.start.coerceIn(0, text.length)
        // e.g. with text length 5, start -2 and end 9 give 0..5, while start 7 and end 3 give
        // 5..5.
        it.end = it.end.coerceIn(it.start, text.length)
    }
}

/** 为连续的有序列表项重新计算序号 */
fun updateListNuOrder(textContent: String, spans: List<AREditText.SpanJson>) {
    if (spans.isEmpty() || textContent.isEmpty()) return
    val listSpans = ArrayList<AREditText.SpanJson>()
    spans.forEach {
        if (it.spanName == "ListNu" && it.start >= 0 && it.start < it.end) {
            listSpans.add(it)
        }
    }
    val sorted = listSpans.sortedBy { it.start }
    if (sorted.isEmpty()) return

    for ((index, item) in sorted.withIndex()) {
        item.para = if (index == 0) {
            1L
        } else {
            val prev = sorted[index - 1]
            val prevEnd = prev.end
            val start = item.start
            val continuous = when {
                start <= prevEnd -> true

                prevEnd < 0 || prevEnd > textContent.length || start > textContent.length -> false

                else -> {

                    val hasInterveningListBlock = spans.any { span ->
                        span.spanName in listOf(
                            "Bullet",
                            "Todo",
                            "Task",
                            "ListBullet",
                            "ListTodo"
                        ) && span.start < start && span.end > prevEnd
                    }
                    if (hasInterveningListBlock) {
                        false
                    } else {

                        val between = textContent.substring(prevEnd, start)
                        val cleaned = between.replace(Regex("[\\u200B-\\u200D\\uFEFF\\u00AD]"), "")
                        cleaned == "\n"
                    }
                }
            }
            if (continuous) (prev.para ?: 0L) + 1 else 1L
        }
    }
}

/** 震动反馈 */
fun vibrate3(edit: AREditText) {
    if (edit.textWatcherEnabled) {
        // One 30 ms pulse at amplitude 20 on the 1..255 scale.
        edit.mVibrator.vibrate(VibrationEffect.createOneShot(30, 20))
    }
}
