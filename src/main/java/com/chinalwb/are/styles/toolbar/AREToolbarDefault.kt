package com.chinalwb.are.styles.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.chinalwb.are.AREditText
import com.chinalwb.are.styles.toolitems.IARE_ToolItem

/**
 * The editor's toolbar: a row of the tool items' views.
 */
class AREToolbarDefault @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), IARE_Toolbar {
    private val toolItemList = ArrayList<IARE_ToolItem>()
    private var mEditText: AREditText? = null

    /** Adds a tool item and its view at the end of the toolbar. */
    fun addToolbarItem(toolItem: IARE_ToolItem) {
        toolItemList.add(toolItem)
        toolItem.setToolbar(this)
        addView(toolItem.getView(context))
    }

    override fun getToolItems(): List<IARE_ToolItem> = toolItemList

    override fun setEditText(editText: AREditText) {
        mEditText = editText
        toolItemList.forEach { it.style.setEditText(editText) }
    }

    override fun getEditText(): AREditText = mEditText!!
}
