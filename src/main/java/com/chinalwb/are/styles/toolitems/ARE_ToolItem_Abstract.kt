package com.chinalwb.are.styles.toolitems

import android.content.Context
import android.text.Editable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.AREditText
import com.chinalwb.are.styles.ARE_ABS_Style
import com.chinalwb.are.styles.IARE_Style
import com.chinalwb.are.styles.toolbar.IARE_Toolbar

/**
 * A tool item shown as an icon. Its style is made for the toolbar's editor the first time it is
 * asked for, after the toolbar has added the item's view.
 */
abstract class ARE_ToolItem_Abstract(private val iconRes: Int, private val onSave: (() -> Unit)? = null) : IARE_ToolItem {
    private var mToolbar: IARE_Toolbar? = null
    private var mView: ImageView? = null
    private var mStyle: IARE_Style? = null
    private var mUpdater: IARE_ToolItem_Updater? = null

    protected val toolbar: IARE_Toolbar
        get() = mToolbar!!

    /** The style once it has been made, else null. */
    val styleOrNull: IARE_Style?
        get() = mStyle

    /** Makes the item's style for editText, on the item's view. */
    protected abstract fun createStyle(editText: AREditText, view: ImageView): IARE_Style

    override fun setToolbar(toolbar: IARE_Toolbar) {
        mToolbar = toolbar
    }

    override fun getView(context: Context): View {
        return mView ?: ImageView(context).apply {
            setImageResource(iconRes)
            val padding = SizeUtils.dp2px(8f)
            setPadding(padding, padding, padding, padding)
            layoutParams = LinearLayout.LayoutParams(SizeUtils.dp2px(40f), SizeUtils.dp2px(40f))
        }.also { mView = it }
    }

    override fun getStyle(): IARE_Style {
        return mStyle ?: createStyle(toolbar.editText, mView!!).also { mStyle = it; saveOnClick(it) }
    }

    /** Given onSave, a click styles the text as the style's own click does (applyStyle(0)) and then saves the block. */
    private fun saveOnClick(style: IARE_Style) {
        val save = onSave ?: return
        mView!!.setOnClickListener { style.applyStyle(0); save() }
    }

    override fun getToolItemUpdater(): IARE_ToolItem_Updater {
        return mUpdater ?: ARE_ToolItem_UpdaterDefault(mView!!).also { mUpdater = it }
    }

    /**
     * Checks the item when the text at the selection has its span: any span over a selected
     * range, or at a caret one that starts before it.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val style = mStyle ?: return
        val editable = style.editText.editableText
        val checked = isStyled(editable, selStart, selEnd)
        style.setChecked(checked)
        getToolItemUpdater().setChecked(checked)
    }

    protected open fun isStyled(editable: Editable, selStart: Int, selEnd: Int): Boolean {
        val spanClass = (mStyle as? ARE_ABS_Style<*>)?.spanClass ?: return false
        return spansAt(editable, spanClass, selStart, selEnd).isNotEmpty()
    }

    /** The spans of spanClass that onSelectionChanged counts at the selection. */
    protected fun <T> spansAt(editable: Editable, spanClass: Class<T>, selStart: Int, selEnd: Int): List<T> {
        return editable.getSpans(selStart, selEnd, spanClass).filter {
            selStart < selEnd || editable.getSpanStart(it) < selStart
        }
    }
}
