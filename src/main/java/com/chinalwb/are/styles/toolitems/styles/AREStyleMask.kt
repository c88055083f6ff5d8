/*
 * Adds and toggles a colored mask span on the editor's selection, and offers a popup of color
 * swatches for picking its color. The color field is shared state. applyStyle, setStyleValue and
 * setColor write it through updateColorState, which also tints the toolbar icon, and newSpan and
 * updateSpan read it. checked is set before each color write, because updateColorState draws the
 * checked border from it. onPopupViewCreated wires every swatch in the popup and marks the one
 * that matches the current color.
 */
package com.chinalwb.are.styles.toolitems.styles

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import club.miletor.android.R

import com.chinalwb.are.AREditText
import com.chinalwb.are.EditHistory
import com.chinalwb.are.resolveColorAttr
import com.chinalwb.are.spans.AreDynamicSpan
import com.chinalwb.are.spans.AreMaskSpan
import com.chinalwb.are.styles.DynamicStyle
import com.chinalwb.are.styles.basePopup.CommonPopupWindow

import unnamed.ClickDispatcher
import unnamed.LongClickActions
import unnamed.PopupClickListener
import unnamed.StyleColorLongClickListener
import unnamed.UiUtils

/**
 * When defaultColor is null, applyStyle turns the mask on with the maskColor0 resource color
 * instead.
 */
class AREStyleMask(
    editText: AREditText,
    icon: ImageView,
    defaultColor: Int?,
    onColorSelected: (Long) -> Unit,
    onDismiss: () -> Unit
) : DynamicStyle<AreMaskSpan>(editText.context), CommonPopupWindow.ViewInterface {
    @JvmField
    val icon: ImageView = icon
    @JvmField
    var editText = editText
    @JvmField
    var defaultColor = defaultColor
    @JvmField
    val onColorSelected = onColorSelected
    @JvmField
    val onDismiss = onDismiss
    /**
     * Picks which color applyStyle applies, whether the icon gets the checked border, and whether
     * the popup marks a swatch.
     */
    @JvmField
    var checked = false
    /**
     * Null until applyStyle, setStyleValue or setColor runs. newSpan dereferences it with !!, so
     * it throws if it is still null; updateSpan then leaves the span alone.
     */
    @JvmField
    var color: Long? = null

    init {
        // The listeners are attached once, at construction; icon is a val, so they stay on this
        // same view.
        icon.setOnClickListener(ClickDispatcher(this, 8.toByte()))
        icon.setOnLongClickListener(LongClickActions(this, 2.toByte()))
    }

    /**
     * History is saved before checked flips, so the snapshot holds the old styling. clickAreaId is
     * not read.
     */
    override fun applyStyle(clickAreaId: Int) {
        saveHistory()
        checked = !checked
        // The elvis belongs to the checked branch only. For example, going from unchecked to
        // checked with a null defaultColor uses maskColor0, and going back resolves the
        // UNCHECKED_COLOR theme attribute.
        val currentColor =
            if (checked) defaultColor
                ?: editText.context.getColor(R.color.maskColor0)
            else editText.context.resolveColorAttr(R.attr.UNCHECKED_COLOR)
        // toLong sign-extends, so opaque black 0xFF000000 (Int -16777216) becomes -16777216L, and
        // toInt later gives back the same ARGB value.
        applyColorToSelection(currentColor.toLong())
    }

    /**
     * A spanColor that is null or not an Int returns before anything changes. Unlike applyStyle,
     * no history entry is pushed here.
     */
    override fun setStyleValue(spanColor: Any?, newChecked: Boolean) {
        val restoredColor = spanColor as? Int ?: return
        checked = newChecked
        applyColorToSelection(restoredColor.toLong())
    }

    override fun currentColor(): Long? = color

    override fun getImageView(): ImageView = icon

    override fun updateSpan(
        editable: Editable,
        spanStart: Int,
        spanEnd: Int,
        span: AreMaskSpan
    ) {
        // Both sides are sign-extended Int colors, so equal ARGB values compare equal. A null
        // color leaves the span as it is.
        if (color != null && span.color.toLong() != color) {
            // color is a mutable property, so Kotlin cannot smart-cast it after the null check and
            // needs the !!.
            applyNewStyle(editable, spanStart, spanEnd, color!!)
        }
    }

    override fun getEditText(): EditText = editText

    /**
     * Narrowing with toInt keeps the low 32 bits, which is the ARGB value that was stored.
     */
    override fun newSpan(): AreMaskSpan = AreMaskSpan(color!!.toInt())

    override fun isChecked(): Boolean {
        return checked;
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked;
    }

    override fun setEditText(editText: AREditText) {
        this.editText = editText;
    }

    override fun setColor(color: Long) {
        updateColorState(color)
    }

    /**
     * Uses the argument rather than the color field, so it works even while color is still null.
     */
    override fun createSpan(color: Long): AreDynamicSpan = AreMaskSpan(color.toInt())

    /**
     * Pushes a snapshot only for a non-empty selection, using the selection bounds and the
     * editor's getStyleString. With a bare caret nothing is recorded.
     */
    fun saveHistory() {
        with(editText) {
            if (selectionStart != selectionEnd) {
                pushHistory(
                    EditHistory(
                        selectionStart, selectionEnd,
                        getStyleString()
                    )
                )
            }
        }
    }

    /**
     * The state, icon tint and color field are updated even when nothing is selected, so the next
     * newSpan uses this color. A span is applied only when end is past start.
     */
    fun applyColorToSelection(color: Long) {
        updateColorState(color)
        val editable = editText.editableText
        val start = editText.selectionStart
        val end = editText.selectionEnd

        if (end > start) {
            applyNewStyle(editable, start, end, color)
        }
    }

    /**
     * The checked border depends on checked, so callers set checked before calling this.
     */
    fun updateColorState(color: Long) {
        this.color = color
        icon.setColorFilter(color.toInt())
        icon.background =
            if (checked) icon.context.getDrawable(R.drawable.item_checked_border) else null
    }

    /**
     * Three parallel id lists, each holding the default entry plus color1 to color29, for 30
     * entries. They are paired by index, so all three must keep the same order. If their lengths
     * differed, zip would silently drop the extra swatches.
     */
    override fun onPopupViewCreated(window: CommonPopupWindow, popupView: View) {
        val colorButtons = listOf(
            UiUtils.getViewId(R.id.defaultColorButton, popupView),
            UiUtils.getViewId(R.id.color1Button, popupView),
            UiUtils.getViewId(R.id.color2Button, popupView),
            UiUtils.getViewId(R.id.color3Button, popupView),
            UiUtils.getViewId(R.id.color4Button, popupView),
            UiUtils.getViewId(R.id.color5Button, popupView),
            UiUtils.getViewId(R.id.color6Button, popupView),
            UiUtils.getViewId(R.id.color7Button, popupView),
            UiUtils.getViewId(R.id.color8Button, popupView),
            UiUtils.getViewId(R.id.color9Button, popupView),
            UiUtils.getViewId(R.id.color10Button, popupView),
            UiUtils.getViewId(R.id.color11Button, popupView),
            UiUtils.getViewId(R.id.color12Button, popupView),
            UiUtils.getViewId(R.id.color13Button, popupView),
            UiUtils.getViewId(R.id.color14Button, popupView),
            UiUtils.getViewId(R.id.color15Button, popupView),
            UiUtils.getViewId(R.id.color16Button, popupView),
            UiUtils.getViewId(R.id.color17Button, popupView),
            UiUtils.getViewId(R.id.color18Button, popupView),
            UiUtils.getViewId(R.id.color19Button, popupView),
            UiUtils.getViewId(R.id.color20Button, popupView),
            UiUtils.getViewId(R.id.color21Button, popupView),
            UiUtils.getViewId(R.id.color22Button, popupView),
            UiUtils.getViewId(R.id.color23Button, popupView),
            UiUtils.getViewId(R.id.color24Button, popupView),
            UiUtils.getViewId(R.id.color25Button, popupView),
            UiUtils.getViewId(R.id.color26Button, popupView),
            UiUtils.getViewId(R.id.color27Button, popupView),
            UiUtils.getViewId(R.id.color28Button, popupView),
            UiUtils.getViewId(R.id.color29Button, popupView)
        )

        val colorFrameIds = listOf(
            UiUtils.getViewId(R.id.defaultColor, popupView),
            UiUtils.getViewId(R.id.color1, popupView),
            UiUtils.getViewId(R.id.color2, popupView),
            UiUtils.getViewId(R.id.color3, popupView),
            UiUtils.getViewId(R.id.color4, popupView),
            UiUtils.getViewId(R.id.color5, popupView),
            UiUtils.getViewId(R.id.color6, popupView),
            UiUtils.getViewId(R.id.color7, popupView),
            UiUtils.getViewId(R.id.color8, popupView),
            UiUtils.getViewId(R.id.color9, popupView),
            UiUtils.getViewId(R.id.color10, popupView),
            UiUtils.getViewId(R.id.color11, popupView),
            UiUtils.getViewId(R.id.color12, popupView),
            UiUtils.getViewId(R.id.color13, popupView),
            UiUtils.getViewId(R.id.color14, popupView),
            UiUtils.getViewId(R.id.color15, popupView),
            UiUtils.getViewId(R.id.color16, popupView),
            UiUtils.getViewId(R.id.color17, popupView),
            UiUtils.getViewId(R.id.color18, popupView),
            UiUtils.getViewId(R.id.color19, popupView),
            UiUtils.getViewId(R.id.color20, popupView),
            UiUtils.getViewId(R.id.color21, popupView),
            UiUtils.getViewId(R.id.color22, popupView),
            UiUtils.getViewId(R.id.color23, popupView),
            UiUtils.getViewId(R.id.color24, popupView),
            UiUtils.getViewId(R.id.color25, popupView),
            UiUtils.getViewId(R.id.color26, popupView),
            UiUtils.getViewId(R.id.color27, popupView),
            UiUtils.getViewId(R.id.color28, popupView),
            UiUtils.getViewId(R.id.color29, popupView)
        )

        val colorIds = listOf(
            UiUtils.getViewId(R.id.defaultColorIcon, popupView),
            UiUtils.getViewId(R.id.color1Icon, popupView),
            UiUtils.getViewId(R.id.color2Icon, popupView),
            UiUtils.getViewId(R.id.color3Icon, popupView),
            UiUtils.getViewId(R.id.color4Icon, popupView),
            UiUtils.getViewId(R.id.color5Icon, popupView),
            UiUtils.getViewId(R.id.color6Icon, popupView),
            UiUtils.getViewId(R.id.color7Icon, popupView),
            UiUtils.getViewId(R.id.color8Icon, popupView),
            UiUtils.getViewId(R.id.color9Icon, popupView),
            UiUtils.getViewId(R.id.color10Icon, popupView),
            UiUtils.getViewId(R.id.color11Icon, popupView),
            UiUtils.getViewId(R.id.color12Icon, popupView),
            UiUtils.getViewId(R.id.color13Icon, popupView),
            UiUtils.getViewId(R.id.color14Icon, popupView),
            UiUtils.getViewId(R.id.color15Icon, popupView),
            UiUtils.getViewId(R.id.color16Icon, popupView),
            UiUtils.getViewId(R.id.color17Icon, popupView),
            UiUtils.getViewId(R.id.color18Icon, popupView),
            UiUtils.getViewId(R.id.color19Icon, popupView),
            UiUtils.getViewId(R.id.color20Icon, popupView),
            UiUtils.getViewId(R.id.color21Icon, popupView),
            UiUtils.getViewId(R.id.color22Icon, popupView),
            UiUtils.getViewId(R.id.color23Icon, popupView),
            UiUtils.getViewId(R.id.color24Icon, popupView),
            UiUtils.getViewId(R.id.color25Icon, popupView),
            UiUtils.getViewId(R.id.color26Icon, popupView),
            UiUtils.getViewId(R.id.color27Icon, popupView),
            UiUtils.getViewId(R.id.color28Icon, popupView),
            UiUtils.getViewId(R.id.color29Icon, popupView)
        )

        // Each Triple holds the clickable frame id, the tinted swatch image id and the id of the
        // mark icon that flags the selected swatch.
        val allColorIds = colorButtons.zip(colorFrameIds)
            .zip(colorIds) { (button, colorId), imageId -> Triple(button, colorId, imageId) }

        // Mark the swatch matching the current color and wire up each swatch's listeners
        for (i in allColorIds.indices) {
            // Compares the stored color, narrowed to Int, with the swatch tint's default color.
            // The mark is shown only while checked. A swatch without a tint list never matches,
            // and the inner color shadows the field.
            color?.let {
                val color = popupView.findViewById<ImageView>(allColorIds[i].second)
                    .imageTintList?.defaultColor
                if (it.toInt() == color && checked) {
                    popupView.findViewById<ImageView>(allColorIds[i].third).visibility = View.VISIBLE
                }
            }
            // Each listener receives the full triple list and its own index i, so it can find its
            // swatch and the others in the same popup.
            popupView.findViewById<FrameLayout>(allColorIds[i].first).setOnLongClickListener(
                StyleColorLongClickListener(this, popupView, allColorIds, i, 1.toByte())
            )
            popupView.findViewById<FrameLayout>(allColorIds[i].first).setOnClickListener(
                PopupClickListener(this, popupView, allColorIds, i, 1.toByte())
            )
        }
    }
}
