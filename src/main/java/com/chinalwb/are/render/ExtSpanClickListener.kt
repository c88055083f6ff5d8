package com.chinalwb.are.render

import com.chinalwb.are.spans.ListTodoSpan

interface ExtSpanClickListener {
    fun onMaskClick(clickStart: Int, clickEnd: Int, view: AreTextView, mergedTxt: String): Boolean

    fun onFixedPointClick(
        rawX: Float,
        rawY: Float,
        clickStart: Int,
        clickEnd: Int,
        brackets: String,
        view: AreTextView,
        mergedTxt: String
    ): Boolean

    /**
     * Returning true stops SpanTouchMovementMethod from posting its TaskRunnable for that mask
     * span.
     */
    fun onMaskLongClick(clickStart: Int, clickEnd: Int, view: AreTextView, mergedTxt: String): Boolean

    fun onFixedPointLongClick(
        rawX: Float,
        rawY: Float,
        clickStart: Int,
        clickEnd: Int,
        brackets: String,
        view: AreTextView,
        mergedTxt: String
    ): Boolean

    fun onTodoClick(
        todoSpan: ListTodoSpan, todoState: ListTodoSpan.TodoState,
        clickStart: Int, clickEnd: Int,
        view: AreTextView, isDoubleTap: Boolean
    ): Boolean

    fun onViewClick(view: AreTextView): Boolean = false

    fun onViewLongClick(view: AreTextView): Boolean = false

}
