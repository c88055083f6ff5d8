/*
 * Applies and removes a span style that carries a value, by default an AreForegroundColorSpan
 * colour, on an Editable. Neighbouring spans with equal values are merged, and a span is split
 * when only part of its range changes. applyStyle is the entry point: it branches on isChecked and
 * on whether the selection is empty, and passes range work to updateSpan or applyStyleRange.
 * applyNewStyle applies a chosen value over a range by rebuilding the nearby spans from the first
 * and last one found. Subclasses supply currentColor, setColor and updateSpan, and may override
 * createSpan.
 */
package com.chinalwb.are.styles

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.util.LogPrinter
import com.chinalwb.are.spans.AreDynamicSpan
import com.chinalwb.are.spans.AreForegroundColorSpan

/**
 * Dynamic Style class.
 */
abstract class DynamicStyle<E : AreDynamicSpan>(context: Context) : ARE_ABS_Style<E>(context) {

    override fun applyStyle(editable: Editable, start: Int, end: Int) {
        if (isChecked) {
            // The first span found need not cover the whole selection, so its bounds are compared
            // below.
            val spans = editable.getSpans(start, end, spanClass)

            if (end > start) { // user selects sth.
                val span = if (spans.isEmpty()) null else spans!![0]

                if (span == null) { // there is no span of this style
                    applyStyleRange(editable, start, end, spanClass)
                } else {
                    val whichStart = editable.getSpanStart(span)
                    val whichEnd = editable.getSpanEnd(span)
                    // Example: with span 2..10, selection 4..6 goes to updateSpan, while selection
                    // 8..12 reaches past the span and goes to applyStyleRange.
                    if (whichStart <= start && whichEnd >= end) { // within one span
                        updateSpan(editable, start, end, span)
                    } else {
                        applyStyleRange(editable, start, end, spanClass)
                    }
                }
            } else {
                if (!spans.isEmpty()) {
                    // Several spans can meet at a collapsed cursor. The loop keeps the one with
                    // the greatest start, and the first one found when starts are equal.
                    var lastSpan = spans!![0]!!
                    var lastStart = editable.getSpanStart(lastSpan)
                    for (span in spans!!) {
                        val spanStart = editable.getSpanStart(span)
                        if (spanStart > lastStart) {
                            lastSpan = span
                            lastStart = spanStart
                        }
                    }
                    val endSpan = lastSpan!!
                    val spanStart = editable.getSpanStart(endSpan)
                    val spanEnd = editable.getSpanEnd(endSpan)
                    // A zero-length span at the cursor is rebuilt through updateStyleAt, and the
                    // style is then switched off both here and through ARE_Helper.
                    if (spanStart >= spanEnd) { // the last span is empty
                        updateStyleAt(editable, spanStart)
                        isChecked = false
                        ARE_Helper.updateCheckStatus(this, false)
                    }
                }
            }
        } else {
            // Unchecked: remove the style from the selection. Every overlapping span is
            // trimmed or split so text outside the selection keeps its value.
            var startSpan: E? = null

            if (end > start) {
                for (startSpan in editable.getSpans(start, end, spanClass)) {
                    val spanStart = editable.getSpanStart(startSpan)
                    val spanEnd = editable.getSpanEnd(startSpan)

                    // For a span that ends at or before start, the span is set again on
                    // spanStart..start with exclusive flags. Span 2..5 with selection 5..8 stays
                    // 2..5.
                    if (start >= spanEnd) {
                        editable.removeSpan(startSpan)
                        editable.setSpan(startSpan, spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else if (start == spanStart && end == spanEnd) {
                        editable.removeSpan(startSpan)
                    } else if (start > spanStart && end < spanEnd) {
                        // When the selection lies strictly inside the span, it is split into two
                        // new spans of the same value. Span 2..10 with selection 4..6 gives 2..4
                        // and 6..10.
                        editable.removeSpan(startSpan)
                        editable.setSpan(createSpan(startSpan.dynamicValue()), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        editable.setSpan(createSpan(startSpan.dynamicValue()), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else if (start == spanStart && end < spanEnd) {
                        // When the span and selection share a start, only the tail end..spanEnd
                        // keeps the value.
                        editable.removeSpan(startSpan)
                        editable.setSpan(createSpan(startSpan.dynamicValue()), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else if (start > spanStart && end == spanEnd) {
                        // When they share an end, only the head spanStart..start keeps the value.
                        editable.removeSpan(startSpan)
                        editable.setSpan(createSpan(startSpan.dynamicValue()), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        // The selection reaches past the span on at least one side, so only the
                        // parts outside it are rebuilt. Span 4..8 with selection 2..6 keeps 6..8.
                        editable.removeSpan(startSpan)
                        if (start > spanStart) {
                            editable.setSpan(createSpan(startSpan.dynamicValue()), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        if (end < spanEnd) {
                            editable.setSpan(createSpan(startSpan.dynamicValue()), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            } else if (end == start) {
                // Only the first span at the cursor is examined.
                val spans = editable.getSpans(start, end, spanClass)
                if (!spans.isEmpty()) {
                    startSpan = spans!![0]
                }

                // re-check the style when inside a non-empty span
                if (startSpan != null) {
                    val spanStart = editable.getSpanStart(startSpan)
                    val spanEnd = editable.getSpanEnd(startSpan)
                    if (spanStart < spanEnd) {
                        this.isChecked = true
                        ARE_Helper.updateCheckStatus(this, true)
                    }

                }
            }
        }

        // Every call ends by writing all spans of the Editable, then a separator line, to the
        // debug log under tag xys.
        TextUtils.dumpSpans(editable, LogPrinter(Log.DEBUG, "xys"), "spans: ")
        android.util.Log.d("xys", "---------------------------------------------------------------------")
    }

    /**
     * Replaces the first span at index with a span from newSpan() over the same range. setColor
     * receives the old span's value before newSpan() is called. Without a span at index nothing
     * changes.
     */
    override fun updateStyleAt(editable: Editable, index: Int) {
        val spans = editable.getSpans(index, index, spanClass) ?: return

        if (spans.isEmpty()) {
            return
        }
        val span = spans!![0]

        val spanStart = editable.getSpanStart(span)
        val spanEnd = editable.getSpanEnd(span)

        editable.removeSpan(span)
        setColor(span.dynamicValue())
        editable.setSpan(newSpan(), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Treats every span on or beside start..end as one group. All of them are removed and rebuilt
     * from the values of the earliest-starting and latest-starting span, so spans between those
     * two do not keep their own values. A collapsed range does nothing.
     */
    fun applyNewStyle(editable: Editable, start: Int, end: Int, color: Long) {
        if (start == end) {
            return
        }
        // The query is widened by one character on each side, within the text, so spans just
        // outside the selection are found too. With start 3 and end 6 in 10 characters, the query
        // is 2..7.
        val from = if (start > 0) start - 1 else start
        val to = if (end < editable.length) end + 1 else end
        val spans = editable.getSpans(from, to, spanClass)
        if (spans == null || spans.isEmpty()) {
            // With no spans nearby, a checked style gets one new span over the selection and an
            // unchecked style changes nothing.
            if (isChecked) {
                editable.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return
        }
        var startPos = Integer.MAX_VALUE
        var endPos = -1
        var lastStart = -1
        var startSpan: AreDynamicSpan? = null
        var endSpan: AreDynamicSpan? = null
        // startSpan is the span with the smallest start. endSpan is the last span seen whose start
        // is at least the running maximum. endPos is the largest end among those spans, so it can
        // depend on the order getSpans returns.
        for (span in spans) {
            val currStart = editable.getSpanStart(span)
            if (currStart < startPos) {
                startPos = currStart
                startSpan = span
            }
            if (currStart >= lastStart) {
                val currEnd = editable.getSpanEnd(span)
                if (currEnd > endPos)
                    endPos = currEnd
                endSpan = span
                lastStart = currStart
            }
        }
        if (startSpan == null || endSpan == null) {
            Log.d("CAKE", "[ARE_ABS_Dynamic_Style#applyNewStyle] >>>>>>>>>>>>>>> ERROR!! startSpan or endSpan is null")
            return
        }
        // After this loop, only startPos, endPos and the values of the two edge spans carry over
        // into the rebuild.
        for (span in spans) {
            editable.removeSpan(span)
        }
        val startSpanColor = startSpan.dynamicValue()
        val endSpanColor = endSpan.dynamicValue()
        if (isChecked) {
            if (startPos <= start && endPos >= end) { // the selection lies within the spans' range
                // Example: spans 0..4 and 4..9 both hold color and the selection is 2..6, so one
                // new span covers 0..9.
                if (startSpanColor == color && endSpanColor == color) { // both spans already have this color
                    editable.setSpan(newSpan(), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (startSpanColor == color) {
                    // split span
                    editable.setSpan(createSpan(startSpanColor), startPos, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Example: start span 0..4 holds color, end span 4..9 holds another value and
                    // the selection is 2..6. This gives 0..6 with the first value and 6..9 with
                    // the second.
                    editable.setSpan(createSpan(endSpanColor), end, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (endSpanColor == color) {
                    // split span
                    editable.setSpan(createSpan(startSpanColor), startPos, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // This is the mirror case: the end span's value is extended back to start, and
                    // the start span's value keeps only startPos..start.
                    editable.setSpan(createSpan(endSpanColor), start, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    // When neither value matches, the outer parts keep their values and the
                    // selection gets a new span.
                    if (startPos < start) {
                        editable.setSpan(createSpan(startSpanColor), startPos, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    if (endPos > end) {
                        editable.setSpan(createSpan(endSpanColor), end, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    editable.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else if (startPos > start) {
                // The spans begin after start. The new span merges with the tail when the end span
                // already holds color; otherwise the tail keeps its own value from end.
                if (endPos > end) {
                    if (endSpanColor == color) {
                        editable.setSpan(newSpan(), start, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        editable.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        editable.setSpan(createSpan(endSpanColor), end, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    // The spans lie wholly inside the selection, so one new span over it replaces
                    // them.
                    editable.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                // Here the spans begin at or before start and end before end. If they reach start,
                // the head merges with the selection when its value matches; otherwise the head
                // keeps startPos..start.
                if (endPos >= start) {
                    if (startSpanColor == color) {
                        editable.setSpan(newSpan(), startPos, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        editable.setSpan(createSpan(startSpanColor), startPos, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        editable.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    editable.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        } else { // isChecked = false
            // Unchecked: only the outer parts lying outside the selection are restored, with their
            // old values, and the selection stays unstyled.
            if (startPos < start) {
                editable.setSpan(createSpan(startSpanColor), startPos, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (endPos > end) {
                editable.setSpan(createSpan(endSpanColor), end, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Applies newSpan() over start..end. A span at either edge is merged when its value equals
     * currentColor() and trimmed otherwise. Spans are looked up only at the two edge points. The
     * edge positions are read before the null checks but used only where that span exists.
     */
    fun applyStyleRange(editable: Editable, start: Int, end: Int, spanClz: Class<out AreDynamicSpan>) {
        val startSpans = editable.getSpans(start, start, spanClz)
        var startSpan: AreDynamicSpan? = if (startSpans.isEmpty()) null else startSpans!![0]
        var endSpan: AreDynamicSpan? = null
        val endSpans = editable.getSpans(end, end, spanClz)
        if (!endSpans.isEmpty()) {
            endSpan = endSpans!![0]
        }
        val startSpanStartPosition = editable.getSpanStart(startSpan)
        val endSpanEndPosition = editable.getSpanEnd(endSpan)

        if (startSpan != null && endSpan != null) { // Situation 1: Both head and tail have spans
            // Example: head 0..5 and tail 8..12 both hold currentColor() and the selection is
            // 3..10. Everything in 0..12 becomes one span 0..12.
            if (startSpan!!.dynamicValue() == currentColor() && endSpan!!.dynamicValue() == currentColor()) {
                removeSpans(editable, startSpanStartPosition, endSpanEndPosition, spanClz)
                editable.setSpan(newSpan(), startSpanStartPosition, endSpanEndPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (startSpan!!.dynamicValue() == currentColor()) {
                // The tail also overlaps startSpanStartPosition..end, so it is removed here and
                // set back on its part past end. Head 0..5 matching, tail 8..12 not, selection
                // 3..10 gives 0..10 and 10..12.
                removeSpans(editable, startSpanStartPosition, end, spanClz)
                editable.setSpan(newSpan(), startSpanStartPosition, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (endSpanEndPosition > end) {
                    editable.setSpan(endSpan, end, endSpanEndPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else if (endSpan!!.dynamicValue() == currentColor()) {
                // Mirror of the case above: the head keeps startSpanStartPosition..start and the
                // new span runs to the tail's end.
                removeSpans(editable, start, endSpanEndPosition, spanClz)
                if (startSpanStartPosition < start) {
                    editable.setSpan(startSpan, startSpanStartPosition, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                editable.setSpan(newSpan(), start, endSpanEndPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                removeSpans(editable, start, end, spanClz)
                if (startSpanStartPosition < start) {
                    editable.setSpan(startSpan, startSpanStartPosition, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (endSpanEndPosition > end) {
                    // A fresh span, as head and tail may be one span that the line above placed.
                    editable.setSpan(createSpan(endSpan!!.dynamicValue()), end, endSpanEndPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                editable.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else if (startSpan != null) { // Situation 2: Just head has span(s)
            // Only the head edge has a span. A matching head 0..5 with selection 3..10 gives one
            // span 0..10.
            if (startSpan!!.dynamicValue() == currentColor()) {
                removeSpans(editable, startSpanStartPosition, end, spanClz)
                editable.setSpan(newSpan(), startSpanStartPosition, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                removeSpans(editable, start, end, spanClz)
                if (startSpanStartPosition < start) {
                    editable.setSpan(startSpan, startSpanStartPosition, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                editable.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else if (endSpan != null) { // Situation 3: Just tail has span(s)
            // Only the tail edge has a span. A matching tail extends the new span to its end;
            // otherwise the tail keeps end to its end.
            if (endSpan!!.dynamicValue() == currentColor()) {
                removeSpans(editable, start, endSpanEndPosition, spanClz)
                editable.setSpan(newSpan(), start, endSpanEndPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                removeSpans(editable, start, end, spanClz)
                if (endSpanEndPosition > end) {
                    editable.setSpan(endSpan, end, endSpanEndPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                editable.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {  // Situation 4: Neither head nor tail has span(s)
            // No span sits at either edge, but spans lying inside the selection are still removed
            // first.
            removeSpans(editable, start, end, spanClz)
            editable.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    }

    /**
     * Default span for a value. toInt keeps the Long's low 32 bits, so 0xFFFF0000 becomes -65536.
     */
    open fun createSpan(color: Long): AreDynamicSpan {
        return AreForegroundColorSpan(color.toInt())
    }

    /**
     * Receives the value of the span that updateStyleAt is replacing, before newSpan() is called.
     */
    abstract fun setColor(color: Long)

    /** The value that new spans of this style get. */
    abstract fun currentColor(): Long?

    /** The selection start..end lies within span: restyles it when its value is not the current one. */
    abstract fun updateSpan(editable: Editable, start: Int, end: Int, span: E)

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun removeSpans(editable: Editable, start: Int, end: Int, spanClz: Class<*>) {
            // Removes every span of spanClz that getSpans reports for start..end. getSpans returns
            // an array, so removing spans inside the loop does not change what is iterated.
            val spans = editable.getSpans(start, end, spanClz) as Array<AreDynamicSpan>
            for (span in spans) {
                editable.removeSpan(span)
            }
        }
    }

}
