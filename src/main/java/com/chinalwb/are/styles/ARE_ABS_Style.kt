package com.chinalwb.are.styles

import android.content.Context
import android.text.Editable
import android.text.Spanned
import java.lang.reflect.ParameterizedType

/**
 * A style with a span class of its own (E). While checked, text handed to applyStyle gets a span
 * of newSpan(), merged with the spans of E it touches; while unchecked, spans of E are taken off
 * that text and kept on both sides of it.
 */
abstract class ARE_ABS_Style<E>(context: Context) : IARE_Style {

    /**
     * The class of E, read from the type argument that the subclass gives (for example
     * AreBoldSpan for ARE_ABS_Style<AreBoldSpan>, or AreFontSizeSpan through DynamicStyle).
     */
    @Suppress("UNCHECKED_CAST")
    val spanClass: Class<E> by lazy {
        generateSequence<Class<*>>(javaClass) { it.superclass }
            .mapNotNull { (it.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0) as? Class<*> }
            .first() as Class<E>
    }

    /**
     * A new span of this style with its current value.
     */
    abstract fun newSpan(): Any?

    /**
     * Restyles the span of E found at index (a style whose span holds a value overrides it).
     */
    open fun updateStyleAt(editable: Editable, index: Int) {
    }

    override fun applyStyle(editable: Editable, start: Int, end: Int) {
        if (end <= start) return
        if (isChecked) {
            // Spans touching either end are merged into one span over the whole run.
            var from = start
            var to = end
            val spans = editable.getSpans(start, start, spanClass) +
                    editable.getSpans(start, end, spanClass) +
                    editable.getSpans(end, end, spanClass)
            for (span in spans.distinct()) {
                from = minOf(from, editable.getSpanStart(span))
                to = maxOf(to, editable.getSpanEnd(span))
                editable.removeSpan(span)
            }
            editable.setSpan(newSpan(), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // The parts of each span outside start..end keep the style.
            for (span in editable.getSpans(start, end, spanClass)) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                editable.removeSpan(span)
                if (spanStart < start) {
                    editable.setSpan(newSpan(), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (spanEnd > end) {
                    editable.setSpan(newSpan(), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
