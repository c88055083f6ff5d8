package com.chinalwb.are.render

import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.LeadingMarginSpan
import android.view.MotionEvent
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.spans.AreFixedPointSpan
import com.chinalwb.are.spans.AreMaskSpan
import com.chinalwb.are.spans.ListTodoSpan
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import unnamed.TaskRunnable

class SpanTouchMovementMethod : LinkMovementMethod() {
    /**
     * Fixed-point spans and unfilled mask spans hit by the current gesture; the list is empty when
     * no gesture is active or after a long press has consumed it.
     */
    var clickSpans = listOf<Any>()
    /**
     * Holds either the single ListTodoSpan whose checkbox margin was hit, or the
     * LeadingMarginSpan.Standard spans at the touched character.
     */
    var todoSpans = listOf<LeadingMarginSpan>()
    /**
     * Non-null only while a long press is pending; onLongPress compares identity with this field
     * to detect a cancelled or replaced timer.
     */
    private var timer :Timer? = null
    /**
     * Source of spanClickListener for every callback; while it is null, span callbacks are
     * skipped.
     */
    var textView: AreTextView? = null
    /**
     * View-relative down coordinates, used on move and up to measure drift against MAX_FAIL_AREA.
     */
    private var downX = 0f
    private var downY = 0f

    companion object {
        // 判定取消单击事件的滑动距离
        private const val MAX_FAIL_AREA = 20f

        // longClick Time
        private const val CLICK_LONG_TIME = 600L

        /**
         * Maps the touch into layout coordinates by removing the total padding and adding the
         * scroll. For example, event x 150 with left padding 20 and no scroll gives x 130. Returns
         * two empty lists when the TextView has no layout yet.
         */
        fun findSpansAt(textView: TextView, spannable: Spannable, event: MotionEvent): Pair<List<Any>, List<LeadingMarginSpan>> {
            var x = event.x.toInt()
            var y = event.y.toInt()
            x -= textView.getTotalPaddingLeft()
            y -= textView.getTotalPaddingTop()
            x += textView.getScrollX()
            y += textView.getScrollY()
            val layout = textView.layout ?: return Pair(emptyList(), emptyList())

            val line = layout.getLineForVertical(y)

            val resAreSpans = mutableListOf<Any>()
            val resTodoSpans = mutableListOf<LeadingMarginSpan>()
            // 获取行的宽度
            val lineWidth = layout.getLineWidth(line)

            // 获取行左边的起始偏移量
            val leftOffset = layout.getLineLeft(line)
            // Horizontal position measured from the line's left edge; with x 130 and a line left
            // of 10, this gives 120.
            var currentOffset = (x - leftOffset).toInt()

            // 获取行的开始和结束位置在文本中的索引
            val lineStart = layout.getLineStart(line)
            val lineEnd = layout.getLineEnd(line)

            // 在行的开始位置和结束位置之间查找ListTodoSpan
            val todoSpans = spannable.getSpans(lineStart, lineEnd, ListTodoSpan::class.java)
            if (todoSpans.isNotEmpty()) {
                val todoSpan = todoSpans[0]
                val areaWide = SizeUtils.dp2px(todoSpan.marginWidth.toFloat())
                if (currentOffset in 0..areaWide) {
                    resTodoSpans.add(todoSpan)
                    return Pair(resAreSpans, resTodoSpans)
                }
            }
            // Touches left of the line or beyond its text width are dropped, so tapping the empty
            // space after the last character selects nothing.
            if (lineWidth > currentOffset && currentOffset > 0) {
                val offset = layout.getOffsetForHorizontal(line, currentOffset + leftOffset)
                val clickSpans = spannable.getSpans(offset, offset, AreFixedPointSpan::class.java)
                val mergedSpans = clickSpans.toList()
                // Filled masks are excluded, so only unfilled masks react to touches.
                val filledMaskSpan =  spannable.getSpans(offset, offset, AreMaskSpan::class.java).filter { !it.filled }
                val filledSpans = mergedSpans + filledMaskSpan
                val filledTodoSpans =  spannable.getSpans(offset, offset, LeadingMarginSpan.Standard::class.java).toList()
                resAreSpans.addAll(filledSpans)
                resTodoSpans.addAll(filledTodoSpans)
            }
            return Pair(resAreSpans, resTodoSpans)
        }
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each down replaces the previous gesture's hit sets.
                val (clickSpans, todoSpans) = findSpansAt(widget, buffer, event)
                this.clickSpans = clickSpans
                this.todoSpans = todoSpans

                // 记录按下的位置
                downX = event.x
                downY = event.y

                val longPressTimer = Timer()
                timer = longPressTimer
                // Screen coordinates are captured now, because the long press runs 600 ms later,
                // after this event has been handled.
                val downRawX = event.rawX
                val downRawY = event.rawY
                // run() executes on the Timer's thread and hands the long press to the main thread.
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        // The timer is cancelled so its thread ends after this single run.
                        longPressTimer.cancel()
                        Handler(Looper.getMainLooper()).post { onLongPress() }
                    }

                    private fun onLongPress() {
                        // A lifted finger or a newer touch has replaced this timer.
                        if (this@SpanTouchMovementMethod.timer !== longPressTimer) return
                        if (this@SpanTouchMovementMethod.clickSpans.isNotEmpty()) {
                            var isClick = false
                            // Fixed-point spans are reported through onFixedPointLongClick.
                            // Because isClick reflects only the last span in this loop, a failing
                            // last span lets the masks be handled as well.
                            val fixedPointSpans = this@SpanTouchMovementMethod.clickSpans.filterIsInstance<AreFixedPointSpan>()
                            for (span in fixedPointSpans) {
                                // A skipped span clears the click state
                                val textView = textView
                                if (textView == null) {
                                    isClick = false
                                    continue
                                }

                                val rawX = downRawX
                                val rawY = downRawY
                                val start = buffer.getSpanStart(span)
                                val end = buffer.getSpanEnd(span)

                                val brackets = span.brackets

                                val listener = textView.spanClickListener
                                if (listener != null) {
                                    val mergedTxt = try {
                                        textView.text.subSequence(start, end).toString()
                                    } catch (e: Exception) {
                                        // ignore IndexOutOfBoundsException
                                        isClick = false
                                        continue
                                    }
                                    listener.onFixedPointLongClick(rawX, rawY, start, end, brackets, textView, mergedTxt)
                                }

                                isClick = true
                            }
                            if (!isClick) {
                                val maskSpans = this@SpanTouchMovementMethod.clickSpans.filterIsInstance<AreMaskSpan>()
                                // Each mask whose onMaskLongClick does not return true gets a
                                // TaskRunnable posted for it, and the runnable is given this
                                // movement method, the buffer and the span.
                                for (span in maskSpans) {
                                    val textView = textView ?: continue

                                    val start = buffer.getSpanStart(span)
                                    val end = buffer.getSpanEnd(span)

                                    val maskColor = span.color

                                    val listener = textView.spanClickListener
                                    if (listener != null) {
                                        val mergedTxt = try {
                                            textView.text.subSequence(start, end).toString()
                                        } catch (e: Exception) {
                                            null
                                        }
                                        if (mergedTxt != null && listener.onMaskLongClick(start, end, textView, mergedTxt)) {
                                            // The page will intercept the click event
                                            continue
                                        }
                                    }

                                    // Posted to the main looper.
                                    Handler(Looper.getMainLooper()).post(TaskRunnable(this@SpanTouchMovementMethod, buffer, span, 12))
                                }
                            }
                            // Clearing both lists makes the later ACTION_UP fail its non-empty
                            // check, so a long press never also fires a click.
                            this@SpanTouchMovementMethod.clickSpans = listOf()
                            this@SpanTouchMovementMethod.todoSpans = listOf()
                        } else if (this@SpanTouchMovementMethod.todoSpans.isNotEmpty()) {
                            var isClick = false
                            val todoSpans = this@SpanTouchMovementMethod.todoSpans
                            for (todoSpan in todoSpans.filterIsInstance<ListTodoSpan>()) {
                                todoSpan.updateState(buffer, ListTodoSpan.TodoState.UNCHECKED)
                                val textView = textView ?: continue
                                val listener = textView.spanClickListener
                                if (listener?.onTodoClick(
                                        todoSpan, todoSpan.state, buffer.getSpanStart(todoSpan), buffer.getSpanEnd(todoSpan), textView, true) == true) {
                                    isClick = true
                                }
                            }
                            // A view long click is reported only when the list held no
                            // ListTodoSpan, i.e. only LeadingMarginSpan.Standard spans.
                            if (!isClick &&
                                    this@SpanTouchMovementMethod.todoSpans.none { it is ListTodoSpan }) {
                                // No todo span was hit: report a long click on the view
                                textView?.run {
                                    spanClickListener?.onViewLongClick(widget as AreTextView)
                                }
                            }
                            this@SpanTouchMovementMethod.todoSpans = listOf()
                        }
                        this@SpanTouchMovementMethod.timer = null
                    }
                }, CLICK_LONG_TIME)
                // The down counts as handled only when something clickable was hit.
                return this.clickSpans.isNotEmpty() || this.todoSpans.isNotEmpty()
            }
            MotionEvent.ACTION_MOVE -> {
                // The hit sets at the new position are compared by list equality, i.e. the same
                // spans in the same order.
                val onMovePair = findSpansAt(widget, buffer, event)
                when {
                    // Cancel longClick if the clickSpans set changes during the move action
                    clickSpans.isNotEmpty() && clickSpans != onMovePair.first -> {
                        this.clickSpans = listOf()
                        this.todoSpans = listOf()
                        timer?.cancel()
                        timer = null
                    }
                    todoSpans.isNotEmpty() && todoSpans != onMovePair.second -> {
                        this.clickSpans = listOf()
                        this.todoSpans = listOf()
                        timer?.cancel()
                        timer = null
                    }
                    // With the hit set unchanged, drifting over 20 px on either axis cancels only
                    // the long press; the lists are kept.
                    timer != null && (clickSpans.isNotEmpty() || todoSpans.isNotEmpty()) -> {
                        if (abs(event.x - downX) > MAX_FAIL_AREA || abs(event.y - downY) > MAX_FAIL_AREA) {
                            timer?.cancel()
                            timer = null
                        }
                    }
                }
                return clickSpans.isNotEmpty() || todoSpans.isNotEmpty()
            }
            else -> {
                // ACTION_UP, ACTION_CANCEL and any other action end a pending long press.
                timer?.cancel()
                timer = null
                // A click needs less than 20 px of drift on both axes. For example, down at (100,
                // 50) and up at (115, 60) clicks, while up at (125, 50) does not.
                if (event.action == MotionEvent.ACTION_UP && (clickSpans.isNotEmpty() || todoSpans.isNotEmpty())
                        && abs(event.x - downX) < MAX_FAIL_AREA && abs(event.y - downY) < MAX_FAIL_AREA) {
                    // Lets LinkMovementMethod handle any ClickableSpan at this point before the
                    // custom dispatch.
                    super.onTouchEvent(widget, buffer, event)
                    textView?.run {
                        var isClick = false
                        // The first mask for which handleSpanClick returns true ends dispatch.
                        for (span in clickSpans.filterIsInstance<AreMaskSpan>()) {
                            // Prioritize handling the click event of AreMaskSpan as the first choice
                            if (handleSpanClick(buffer.getSpanStart(span), buffer.getSpanEnd(span), span.color)) {
                                isClick = true
                                break
                            }
                        }
                        if (!isClick) {
                            // If AreMaskSpan is not triggered, then trigger AreFixedPointSpan
                            for (span in clickSpans.filterIsInstance<AreFixedPointSpan>()) {
                                // Raw coordinates here come from the up event, unlike the long
                                // press, which uses the down event.
                                val rawX = event.rawX
                                val rawY = event.rawY
                                val start = buffer.getSpanStart(span)
                                val end = buffer.getSpanEnd(span)
                                val brackets = span.brackets

                                val listener = spanClickListener
                                if (listener != null) {
                                    // A range that no longer fits the text skips this span and
                                    // tries the next fixed-point span.
                                    val mergedTxt = try {
                                        text.subSequence(start, end).toString()
                                    } catch (e: Exception) {
                                        // ignore IndexOutOfBoundsException
                                        continue
                                    }
                                    listener.onFixedPointClick(rawX, rawY, start, end, brackets, this, mergedTxt)
                                }
                                // Only one fixed-point span is reported, and the listener's result
                                // is ignored.
                                isClick = true
                                break
                            }
                        }

                        if (!isClick) {
                            // Single click - When the ACTION_UP event is triggered, check if there is a todoSpan; 
                            // The click event of todoSpan is given priority, otherwise the events of OnViewClick will be triggered
                            for (todoSpan in todoSpans) {
                                if (todoSpan is ListTodoSpan) {
                                    todoSpan.updateState(buffer, null, isSwitchState = true)
                                    textView?.run {
                                        spanClickListener?.onTodoClick(
                                            todoSpan, todoSpan.state, buffer.getSpanStart(todoSpan), buffer.getSpanEnd(todoSpan), this, false)
                                    }
                                    break
                                }
                                if (textView?.run {
                                        spanClickListener?.onViewClick(widget as AreTextView)
                                    } == true) {
                                    break
                                }
                            }
                        }
                    }
                }
                // Every ending action resets the hit sets, whether or not a click was dispatched.
                this.clickSpans = listOf()
                this.todoSpans = listOf()
            }
        }
        // Only ending actions reach this point; they always report the event as unhandled.
        return false
    }
}
