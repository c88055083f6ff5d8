/*
 * Changes the text size in one-sp steps from a popup and applies it to the selection as an
 * AreFontSizeSpan. The add and lessen cards call onToolClick with +1 or -1. onToolClick converts
 * the stored pixel size to sp, checks the range, records history, stores the new size through
 * applySize and offers an undo in a Snackbar. newSpan, updateSpan, getPresetSize and the popup
 * preview all share the size field, which is kept in pixels. The popup labels are reread from it
 * after each step.
 */
package com.chinalwb.are.styles.toolitems.styles

import android.text.Editable
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import club.miletor.android.R
import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.AREditText
import com.chinalwb.are.EditHistory
import com.chinalwb.are.spans.AreDynamicSpan
import com.chinalwb.are.spans.AreFontSizeSpan
import com.chinalwb.are.styles.DynamicStyle
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar

class AREStyleFontSize(private var editText: AREditText, private val icon: ImageView, size: Long?, val callback: (Any?) -> Unit, private val undoCallback:(Any?)->Unit) :
    DynamicStyle<AreFontSizeSpan>(editText.context), CommonPopupWindow.ViewInterface {

    private val context = editText.context
    private var checked = true
    /**
     * If null is passed, every !! read below throws until setColor or applySize stores a size.
     */
    private var size: Long? = size

    init {
        icon.setOnClickListener { showFontSizePopup() }
    }

    /**
     * Returns the pixel size under the inherited currentColor name.
     */
    override fun currentColor() = size

    private fun showFontSizePopup() {
        context?.let {
            CommonPopupWindow.Builder(it)
                .setLayoutRes(R.layout.popup_font_size_window).apply {
                    viewInterface = this@AREStyleFontSize
                    lifecycleOwner = editText.findViewTreeLifecycleOwner()
                    params.showBackground = true
                    dimAmount = 1f
                }.build().apply {
                    showAsDropDown(
                        icon,
                        width / 2 * -1,
                        (icon.height + height + SizeUtils.dp2px(8f)) * -1
                    )
                }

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

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setEditText(editText: AREditText) {
        this.editText = editText
    }

    /**
     * Stores a pixel size under the inherited setColor name; it restyles nothing.
     */
    override fun setColor(value: Long) {
        size = value
    }

    override fun newSpan(): Any? {
        val size = size!!.toInt()
        return AreFontSizeSpan(size)
    }

    override fun updateSpan(editable: Editable, start: Int, end: Int, span: AreFontSizeSpan) {
        val areFontSizeSpan = span as AreFontSizeSpan
        if (areFontSizeSpan.size.toLong() != size) {
            applyNewStyle(editable, start, end, size!!)
        }
    }

    fun onToolClick(checkedId: Int) {
        // px2sp rounds to a whole sp, and the step is taken on that integer. At density 3, for
        // example, 48px is 16 sp, and a step of -1 gives sp2px(15) = 45px. A step that leaves the
        // range does nothing: no history, no size change and no Snackbar.
        val input = SizeUtils.px2sp((size!!.toFloat()))
        // The check is on the stepped size, so results range from 8 to 40 sp. For example, 16 sp
        // with +1 gives sp2px(17).
        if (input + checkedId in 8..40) {
            recordEditHistory()
            applySize(SizeUtils.sp2px((input + checkedId).toFloat()))

            Snackbar.make(editText,
                editText.context.getString(R.string.font_size_style_change_tips, input + checkedId),
                Snackbar.LENGTH_LONG).apply {
                // The undo takes the step back (FontSizeClickListener2).
                setAction(editText.context.getString(R.string.font_size_style_undo), unnamed.FontSizeClickListener2(this@AREStyleFontSize, checkedId))
            }.show()

            val editStart = editText.selectionStart
            val editEnd = editText.selectionEnd
            // When the selection covers the whole text, the EditText's base size is set to the new
            // pixel size as well. With empty text, 0 >= 0 makes this true even for a collapsed
            // cursor. A non-empty selection is selected again afterwards.
            if (editEnd - editStart >= editText.editableText.length) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@AREStyleFontSize.size!!.toFloat())
                if (editEnd>editStart){
                    editText.setSelection(editStart, editEnd)
                }
            }
        }
    }

    /**
     * Same snapshot rule as for color: only a non-empty selection is recorded, and onToolClick
     * calls this before applySize so the old styles are saved.
     */
    fun recordEditHistory() {
        if (editText.selectionStart != editText.selectionEnd) {
            var editStart = editText.selectionStart
            var editEnd = editText.selectionEnd
            val origin = editText.getStyleString()
            editText.pushHistory(
                EditHistory(editStart, editEnd, origin)
            )
        }
    }

    fun applySize(size: Int) {
        checked = true
        this@AREStyleFontSize.size = size.toLong()
        val editable = editText.editableText
        val selectionStart = editText.selectionStart
        val selectionEnd = editText.selectionEnd
        // The check is strictly >, so a collapsed cursor only updates the stored size, which
        // newSpan then reads.
        if (selectionEnd > selectionStart) {
            applyNewStyle(editable, selectionStart, selectionEnd, this@AREStyleFontSize.size!!)
        }
    }

    override fun setStyleValue(data: Any?, isChecked: Boolean) {
        (data as? Int)?.let {
            applySize(it)
        }
    }

    override fun createSpan(size: Long): AreDynamicSpan {
        return AreFontSizeSpan(size.toInt())
    }

    /**
     * Finds the half-open bucket [left, right) of the text_size array that holds the current sp
     * size and returns its left edge. For an array of 12, 14, 16, an input of 15 gives 14, and 16
     * or more gives the last entry, 16.
     */
    fun getPresetSize(): Int {
        val arrays = editText.resources.getIntArray(R.array.text_size)
        val input = SizeUtils.px2sp((size!!.toFloat()))
        for (i in 0 until arrays.size - 1) {
            val left = arrays[i]
            val right = arrays[i + 1]
            if (input in left..right - 1) {
                return left
            }
        }
        return arrays[arrays.size - 1]
    }

    override fun onPopupViewCreated(window: CommonPopupWindow, view: View) {
        // TextView.setTextSize(float) takes sp, so the preview shows the stored size at its real
        // scale.
        view.findViewById<TextView>(com.hjq.shape.R.id.text).textSize =
            SizeUtils.px2sp((size!!.toFloat())).toFloat()
        view.findViewById<TextView>(R.id.sizeView).text = getPresetSize().toString()
        // callback receives 2 from the intro button and 1 from a long press on the preview.
        view.findViewById<Button>(R.id.introButton).setOnClickListener { callback.invoke(2) }
        view.findViewById<TextView>(com.hjq.shape.R.id.text).setOnLongClickListener {
            callback.invoke(1)
            true
        }
        view.findViewById<MaterialCardView>(R.id.addSize).setOnClickListener {
            // The preview and label are reread from size after the step, so an out-of-range step
            // leaves both unchanged.
            onToolClick(1)
            view.findViewById<TextView>(com.hjq.shape.R.id.text).textSize =
                SizeUtils.px2sp((size!!.toFloat())).toFloat()
            view.findViewById<TextView>(R.id.sizeView).text = getPresetSize().toString()
        }
        view.findViewById<MaterialCardView>(R.id.lessenSize).setOnClickListener {
            onToolClick(-1)
            view.findViewById<TextView>(com.hjq.shape.R.id.text).textSize =
                SizeUtils.px2sp((size!!.toFloat())).toFloat()
            view.findViewById<TextView>(R.id.sizeView).text = getPresetSize().toString()
        }
    }

}
