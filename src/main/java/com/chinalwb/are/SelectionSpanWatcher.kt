/*
 * Span watcher that reacts only to font size spans being added: each superscript and subscript
 * span found in the new span's range is replaced by a fresh instance at the same bounds with
 * exclusive flags, and the first font size span after the next newline is likewise replaced by a
 * new one of the same size. Removal and change callbacks do nothing.
 */
package com.chinalwb.are

import android.text.SpanWatcher
import android.text.Spannable
import android.text.Spanned
import com.chinalwb.are.spans.AreFontSizeSpan
import com.chinalwb.are.spans.AreSubscriptSpan
import com.chinalwb.are.spans.AreSuperscriptSpan

class SelectionSpanWatcher : SpanWatcher {
    override fun onSpanAdded(
        spannable: Spannable,
        what: Any,
        start: Int,
        end: Int
    ) {
        if (what is AreFontSizeSpan) {
            val superscriptSpans = spannable.getSpans(
                start,
                end,
                AreSuperscriptSpan::class.java
            )
            for (i in superscriptSpans.indices) {
                val span = superscriptSpans[i]
                val spanStart = spannable.getSpanStart(span)
                val spanEnd = spannable.getSpanEnd(span)
                // Bounds are read before removal, since a removed span has no position.
                spannable.removeSpan(span)

                spannable.setSpan(AreSuperscriptSpan(), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
            val subscriptSpans: Array<AreSubscriptSpan> = spannable.getSpans(
                    start, end, AreSubscriptSpan::class.java
            )
            for (i in subscriptSpans.indices) {
                val span = subscriptSpans[i]
                val spanStart = spannable.getSpanStart(span)
                val spanEnd = spannable.getSpanEnd(span)
                spannable.removeSpan(span)
                spannable.setSpan(AreSubscriptSpan(), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // The search starts at the added span's end; -1 means no later newline.
            val nextBreak: Int = spannable.indexOf("\n", spannable.getSpanEnd(what), false)
            // At least one character must follow the newline for a next line to exist.
            if ((nextBreak != -1) && ((nextBreak + 1) < spannable.length)) {
                val nextBreakSpans: Array<AreFontSizeSpan> = spannable.getSpans(
                        nextBreak + 1, spannable.length, AreFontSizeSpan::class.java
                )
                if (nextBreakSpans.isNotEmpty()) {
                    // This identity check means the span just added is never replaced when it
                    // reaches past the newline.
                    if (nextBreakSpans[0] !== what) {
                        val nextBreakSpanSize = nextBreakSpans[0].size
                        val spanStart = spannable.getSpanStart(nextBreakSpans[0])
                        val spanEnd = spannable.getSpanEnd(nextBreakSpans[0])
                        spannable.removeSpan(nextBreakSpans[0])
                        // The replacement is a new instance with the same size, set exclusive at
                        // both ends.
                        spannable.setSpan(AreFontSizeSpan(nextBreakSpanSize), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }

    override fun onSpanRemoved(
        spannable: Spannable,
        what: Any,
        start: Int,
        end: Int
    ) {
    }

    override fun onSpanChanged(
        spannable: Spannable,
        what: Any,
        ostart: Int,
        oend: Int,
        nstart: Int,
        nend: Int
    ) {
    }

}
