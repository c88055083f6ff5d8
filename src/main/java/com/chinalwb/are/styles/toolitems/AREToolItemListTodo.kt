/*
 * To-do list item. The four checkbox measures and the toggle listener are held only to be passed
 * to AREStyleListTodo when getStyle first makes it. The item is checked whenever a ListTodoSpan
 * lies at the selection.
 */
package com.chinalwb.are.styles.toolitems

import android.text.Editable
import android.widget.ImageView
import club.miletor.android.R
import club.miletor.android.blocks.ToDoListToggleListener
import com.chinalwb.are.AREditText
import com.chinalwb.are.spans.ListTodoSpan
import com.chinalwb.are.styles.IARE_Style
import com.chinalwb.are.styles.toolitems.styles.AREStyleListTodo

/**
 * To-do list tool: checkbox size, margin, colour and padding of its items, and the listener told
 * when a checkbox is toggled.
 */
class AREToolItemListTodo(
    private val checkboxSize: Int,
    private val checkboxMargin: Int,
    private val checkboxColor: Int,
    private val checkboxPadding: Int,
    private val toggleListener: ToDoListToggleListener
) : ARE_ToolItem_Abstract(R.drawable.todo_list_icon) {

    /**
     * Built once per item and cached by the base class; the view comes before editText in the
     * argument list.
     */
    override fun createStyle(editText: AREditText, view: ImageView): IARE_Style =
        AREStyleListTodo(
            view, editText, toolItemUpdater, checkboxSize, checkboxMargin, checkboxColor,
            checkboxPadding, toggleListener, toolbar
        )

    /**
     * Caret-touching spans count as well, since spansAt is not used here.
     */
    override fun isStyled(editable: Editable, selStart: Int, selEnd: Int) =
        editable.getSpans(selStart, selEnd, ListTodoSpan::class.java).isNotEmpty()
}
