/*
 * Marks selected text as a numbered fixed point. The style value is a Long packing a color and a
 * point id, and each span stores the two halves. A first click checks the style, takes a fresh id
 * from editText.maxFixedPointId with the default or resource color, tints the button and spans a
 * non-empty selection. A later click or a long click looks in the selection for the span whose
 * halves match the current value. If that span covers text, history is cleared and its text, color
 * and id go to callback.
 */
package com.chinalwb.are.styles.toolitems.styles

import android.text.Editable
import android.widget.EditText
import android.widget.ImageView
import club.miletor.android.R
import com.chinalwb.are.AREditText
import com.chinalwb.are.EditHistory
import com.chinalwb.are.Util
import com.chinalwb.are.spans.AreDynamicSpan
import com.chinalwb.are.spans.AreFixedPointSpan
import com.chinalwb.are.styles.DynamicStyle

class AREStyleFixedPoint(
        private var editText: AREditText,
        private val button: ImageView,
        val defaultColor: Int?,
        val callback: (String, Int, Int) -> Unit,
        val clearAction: () -> Unit
) : DynamicStyle<AreFixedPointSpan>(editText.getContext()) {
    /**
     * Once true, clicks skip creating a new point; only setChecked clears it.
     */
    private var checked = false
    // Color in the high 32 bits, point id in the low 32 bits
    private var pointValue: Long? = null

    init {
        button.setOnClickListener { applyStyle(0) }
        // Does the same lookup as applyStyle(Int) without the first-click step, and returns true
        // so the long click is consumed.
        button.setOnLongClickListener {
            pointValue?.let { value ->
                val end = (value and 0xFFFFFFFF).toInt()
                if (end != 0) {
                    val editable = editText.editableText
                    val fixedPointSpan = editable.getSpans(editText.selectionStart, editText.selectionEnd, AreFixedPointSpan::class.java).firstOrNull {
                        // Spans are matched by packing endColor then startColor, the same order in
                        // which defValue packs color then id, so a span keeps the id in startColor
                        // and the color in endColor.
                        Util.packInts(it.endColor, it.startColor) == value
                    }
                    fixedPointSpan?.let {
                        val spanEnd = editable.getSpanEnd(it)
                        val spanStart = editable.getSpanStart(it)
                        if (spanEnd - spanStart > 0) {
                            editText.clearHistory()
                            val pointText = editText.getFixedPointText(it.startColor) ?: "[]"
                            // callback gets the point text, or "[]" when there is none, then the
                            // color from the high half and the id from the low half.
                            callback(pointText, (value shr 32).toInt(), (value and 0xFFFFFFFF).toInt())
                        }
                    }
                }
            }
            true
        }
    }

    override fun getEditText(): EditText = editText

    override fun setEditText(editText: AREditText) {
        this.editText = editText
    }

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun getImageView(): ImageView {
        return button
    }

    override fun applyStyle(i: Int) {
        // Only the first click creates a point; later clicks go straight to the lookup below.
        if (!checked) {
            this.saveHistory()
            checked = true

            // maxFixedPointId is incremented before use, so with 3 stored the new point gets id 4
            // in the low half; a null defaultColor falls back to R.color.maskColor4.
            val defValue = Util.packInts(
                    defaultColor ?: editText.context.getColor(R.color.maskColor4),
                    ++editText.maxFixedPointId)
            this.setValueAndApply(defValue)
        }

        pointValue?.let { value ->
            val end = (value and 0xFFFFFFFF).toInt()
            if (end == 0) {
                return
            }
            val editable = editText.editableText
            // Same lookup as the long click: a missing span or one covering no text returns
            // without calling callback.
            val fixedPointSpan = editable.getSpans(editText.selectionStart, editText.selectionEnd, AreFixedPointSpan::class.java).firstOrNull {
                Util.packInts(it.endColor, it.startColor) == value
            }
            fixedPointSpan?.let { span ->
                val spanEnd = editable.getSpanEnd(span)
                val spanStart = editable.getSpanStart(span)
                if (spanEnd - spanStart <= 0) {
                    return
                }

                editText.clearHistory()
                val pointText = editText.getFixedPointText(span.startColor) ?: "[]"
                callback(pointText, (value shr 32).toInt(), (value and 0xFFFFFFFF).toInt())
                return
            }
        }
    }

    override fun currentColor(): Long? {
        return pointValue
    }

    override fun createSpan(color: Long): AreDynamicSpan {
        // Argument order matches the span matching: id from the low half first, color from the
        // high half second.
        return AreFixedPointSpan((color and 0xFFFFFFFF).toInt(), (color shr 32).toInt())
    }

    override fun setColor(value: Long) {
        // Changes the stored value and the button tint only; no text is re-spanned.
        this.setValueAndDisplayInternal(value)
    }

    override fun setStyleValue(value: Any?, isChecked: Boolean) {
    }

    override fun newSpan(): AreFixedPointSpan {
        // Requires a value set through setValueAndApply, setColor or setValueAndDisplayInternal;
        // with none, !! throws.
        val value = pointValue!!
        return AreFixedPointSpan((value and 0xFFFFFFFF).toInt(), (value shr 32).toInt())
    }

    override fun updateSpan(editable: Editable, start: Int, end: Int, span: AreFixedPointSpan) {
        val fixedPointSpan = span as AreFixedPointSpan
        val spanValue = Util.packInts(fixedPointSpan.endColor, fixedPointSpan.startColor)
        // Spans that already hold the current value are left as they are, and so are all while
        // no value is set.
        if (pointValue != null && spanValue != pointValue) {
            applyNewStyle(editable, start, end, pointValue!!)
        }
    }

    fun saveHistory() {
        // History is pushed only for a non-empty selection.
        if (editText.selectionStart != editText.selectionEnd) {
            val history = EditHistory(
                    editText.selectionStart, editText.selectionEnd,
                    editText.getStyleString())
            editText.pushHistory(history)
        }
    }

    fun setValueAndApply(value: Long) {
        this.pointValue = value
        this.setValueAndDisplayInternal(value)

        val editable = editText.editableText
        val start = editText.selectionStart
        val end = editText.selectionEnd
        // With a bare cursor the value is only stored; spans are applied only over a non-empty
        // selection.
        if (end > start) {
            applyNewStyle(editable, start, end, pointValue!!)
        }
    }

    fun setValueAndDisplayInternal(value: Long) {
        this.pointValue = value

        // The high half, the color, tints the button; the checked border is shown only while
        // checked.
        button.setColorFilter((value shr 32).toInt())
        button.background = if (checked) button.context.getDrawable(R.drawable.item_checked_border) else null
    }
}
