/*
 * Applies a multicolor underline span to the AREditText selection, where each span carries an
 * underline style id and a color. Both values travel together as one Long held in packedColor,
 * with the style in the high 32 bits and the color in the low 32. applyStyle, setStyleValue and
 * the popup's color and style buttons all end in setColors or applyColor, which update that Long
 * and the toolbar icon. newSpan and updateSpan read packedColor when spans are created or
 * reconciled, so it must be set before newSpan runs. When the popup opens, onPopupViewCreated
 * unpacks packedColor to mark the current color swatch and style view.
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
import com.chinalwb.are.Util
import com.chinalwb.are.resolveColorAttr
import com.chinalwb.are.spans.AreDynamicSpan
import com.chinalwb.are.spans.AreMulticolorUnderlineSpan
import com.chinalwb.are.styles.DynamicStyle
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import unnamed.ClickDispatcher
import unnamed.LongClickActions
import unnamed.MulticolorUnderlineClickListener
import unnamed.UiUtils
import unnamed.UnderlineColorClickListener

class AREStyleMulticolorUnderline(
    private var editText: AREditText,
    private val icon: ImageView,
    var defaultColor: Int?,
    var checkedColor: Int?,
    val onColorChanged: ((Int) -> Unit)?,
    val onStyleChanged: ((Int) -> Unit)?,
    val onReset: (() -> Unit)?
) : DynamicStyle<AreMulticolorUnderlineSpan>(editText.context), CommonPopupWindow.ViewInterface {
    /**
     * Toggled by applyStyle. It decides which values applyStyle picks and whether the icon and the
     * popup entries get the checked border.
     */
    private var checked = false

    // Underline style in the high 32 bits, color in the low 32 bits
    private var packedColor: Long? = null
    /**
     * Null until applyColor or setColors first runs.
     */
    override fun currentColor(): Long? = packedColor

    override fun getImageView(): ImageView = icon

    init {
        icon.setOnClickListener(ClickDispatcher(this, 9))
        icon.setOnLongClickListener(LongClickActions(this, 3))
    }

    override fun applyStyle(i: Int) {
        // History is saved before the toggle, so the pushed style string describes the text before
        // this change.
        saveHistory()
        checked = !checked
        // Turning on uses defaultColor, or the fontColor0 resource, with checkedColor as the style
        // (0 if null). Turning off uses style -1 with the UNCHECKED_COLOR theme attribute, and
        // onPopupViewCreated reads that pair as "nothing selected". Example: unchecked, with
        // defaultColor and checkedColor both null, a click gives style 0 with fontColor0.
        val color = (if (checked) defaultColor ?: editText.context.getColor(R.color.fontColor0)
            else editText.context.resolveColorAttr(R.attr.UNCHECKED_COLOR))
        val style = if (checked) checkedColor ?: 0
            else -1
        setColors(style, color)
    }

    override fun setStyleValue(value: Any?, checked: Boolean) {
        // Values that are not Long are ignored, and checked is left unchanged too.
        if (value is Long) {
            this.checked = checked
            // shr is arithmetic, so a stored style of -1 comes back as -1. The mask keeps only the
            // color bits. Example: 0x00000002_FF112233 gives style 2 and color 0xFF112233 as a
            // negative Int.
            setColors((value shr 32).toInt(), (value and 0xffffffffL).toInt())
        }
    }

    override fun updateSpan(editable: Editable, start: Int, end: Int, span: AreMulticolorUnderlineSpan) {
        // The span's own style and color are repacked so they can be compared with packedColor as
        // one Long. The range is restyled only when the toolbar holds a value that differs, so
        // matching spans are left alone.
        val spanValue = Util.packInts(span.styleId, span.color)
        if (packedColor != null && spanValue != packedColor) {
            applyNewStyle(editable, start, end, packedColor!!)
        }
    }

    fun saveHistory() {
        // Only a real selection is recorded; a bare cursor pushes no history.
        if (editText.selectionStart != editText.selectionEnd) {
            val start = editText.selectionStart
            val end = editText.selectionEnd
            val textStyle = editText.getStyleString()
            editText.pushHistory(EditHistory(start, end, textStyle))
        }
    }

    override fun setColor(value: Long) {
        applyColor(value)
    }

    fun applyColor(color: Long) {
        this.packedColor = color
        // Only the low 32 bits are used, so the icon is tinted with the color alone and never with
        // the style id.
        icon.setColorFilter((color and 0xffffffffL).toInt())
        icon.background =
                if (checked) icon.context.getDrawable(R.drawable.item_checked_border)
                else null
    }

    fun setColors(style: Int, color: Int) {
        val packedVal = Util.packInts(style, color) // pack values into one long
        this.packedColor = packedVal
        applyColor(packedVal)
        val editable = editText.editableText
        val start = editText.selectionStart
        val end = editText.selectionEnd
        // With a collapsed cursor no span is applied here. The new value stays in packedColor for
        // later spans made by newSpan or updateSpan.
        if (end > start) {
            applyNewStyle(editable, start, end, packedColor!!)
        }
    }

    fun setupColorButtons(view: View, checkedStyle: Int?, checkedColor: Int?) {
        // Thirty id triples of button, color swatch and check icon, with the default first and
        // then fontColor1 to fontColor29. Each id is resolved against the popup view through
        // UiUtils.getViewId. A triple's position i is passed to its click listeners.
        val buttons = arrayOf(
            Triple(R.id.defaultColorButton, R.id.defaultColor, R.id.defaultColorIcon),
            Triple(R.id.fontColor1Button, R.id.fontColor1, R.id.fontColor1Icon),
            Triple(R.id.fontColor2Button, R.id.fontColor2, R.id.fontColor2Icon),
            Triple(R.id.fontColor3Button, R.id.fontColor3, R.id.fontColor3Icon),
            Triple(R.id.fontColor4Button, R.id.fontColor4, R.id.fontColor4Icon),
            Triple(R.id.fontColor5Button, R.id.fontColor5, R.id.fontColor5Icon),
            Triple(R.id.fontColor6Button, R.id.fontColor6, R.id.fontColor6Icon),
            Triple(R.id.fontColor7Button, R.id.fontColor7, R.id.fontColor7Icon),
            Triple(R.id.fontColor8Button, R.id.fontColor8, R.id.fontColor8Icon),
            Triple(R.id.fontColor9Button, R.id.fontColor9, R.id.fontColor9Icon),
            Triple(R.id.fontColor10Button, R.id.fontColor10, R.id.fontColor10Icon),
            Triple(R.id.fontColor11Button, R.id.fontColor11, R.id.fontColor11Icon),
            Triple(R.id.fontColor12Button, R.id.fontColor12, R.id.fontColor12Icon),
            Triple(R.id.fontColor13Button, R.id.fontColor13, R.id.fontColor13Icon),
            Triple(R.id.fontColor14Button, R.id.fontColor14, R.id.fontColor14Icon),
            Triple(R.id.fontColor15Button, R.id.fontColor15, R.id.fontColor15Icon),
            Triple(R.id.fontColor16Button, R.id.fontColor16, R.id.fontColor16Icon),
            Triple(R.id.fontColor17Button, R.id.fontColor17, R.id.fontColor17Icon),
            Triple(R.id.fontColor18Button, R.id.fontColor18, R.id.fontColor18Icon),
            Triple(R.id.fontColor19Button, R.id.fontColor19, R.id.fontColor19Icon),
            Triple(R.id.fontColor20Button, R.id.fontColor20, R.id.fontColor20Icon),
            Triple(R.id.fontColor21Button, R.id.fontColor21, R.id.fontColor21Icon),
            Triple(R.id.fontColor22Button, R.id.fontColor22, R.id.fontColor22Icon),
            Triple(R.id.fontColor23Button, R.id.fontColor23, R.id.fontColor23Icon),
            Triple(R.id.fontColor24Button, R.id.fontColor24, R.id.fontColor24Icon),
            Triple(R.id.fontColor25Button, R.id.fontColor25, R.id.fontColor25Icon),
            Triple(R.id.fontColor26Button, R.id.fontColor26, R.id.fontColor26Icon),
            Triple(R.id.fontColor27Button, R.id.fontColor27, R.id.fontColor27Icon),
            Triple(R.id.fontColor28Button, R.id.fontColor28, R.id.fontColor28Icon),
            Triple(R.id.fontColor29Button, R.id.fontColor29, R.id.fontColor29Icon),
            ).map { Triple(UiUtils.getViewId(it.first, view), UiUtils.getViewId(it.second, view), UiUtils.getViewId(it.third, view)) }

        // Select Current color or set to default color
        var activeColor = checkedColor
        // A style without a color falls back to defaultColor, then to the first swatch's tint, so
        // a swatch can still be marked.
        if (checkedStyle != null && activeColor == null) {
            activeColor = defaultColor ?: view.findViewById<ImageView>(buttons[0].second).imageTintList?.defaultColor
        }

        for ((i, ids) in buttons.withIndex()) {
            if (activeColor != null) {
                // A swatch is marked only when its tint equals the active color and the style is
                // checked. This loop only ever makes check icons visible; it never hides them.
                if (activeColor == view.findViewById<ImageView>(ids.second).imageTintList?.defaultColor && checked)
                    view.findViewById<ImageView>(ids.third).visibility = View.VISIBLE
            }
            view.findViewById<FrameLayout>(ids.first).setOnLongClickListener(MulticolorUnderlineClickListener(this, view, buttons, i))
            view.findViewById<FrameLayout>(ids.first).setOnClickListener(UnderlineColorClickListener(this, view, buttons, i))
        }
    }

    fun setupUnderlineStyles(view: View, checkedStyle: Int?, checkedColor: Int?) {
        // A view's position in this list is the style id it stands for, and it is compared with
        // activePath below.
        val defaultIds = intArrayOf(
                R.id.underlineStyleDotted,
                R.id.underlineStyleLine,
                R.id.underlineStyleBreak,
                R.id.underlineStyleEmphasis
        ).map { UiUtils.getViewId(it, view) }

        // Select Current path or set to default path
        var activePath = checkedStyle
        var activeColor = checkedColor
        // A color with no style selects style 0, the first view in the list.
        if (checkedColor != null && activePath == null) { // set to default path
            activePath = 0
        }
        // Same fallback as the color buttons, but taking the tint of the defaultColor view.
        if (activePath != null && activeColor == null) {
            activeColor = defaultColor ?: view.findViewById<ImageView>(R.id.defaultColor).imageTintList?.defaultColor
        }
        for ((i, id) in defaultIds.withIndex()) {
            with(view.findViewById<ImageView>(id)) {
                // Only the view at the active style index, and only while checked, gets the active
                // color and the border. All others are reset to the unchecked tint with no border.
                if (activePath == null || activePath != i || !checked) {
                    setColorFilter(view.context.resolveColorAttr(R.attr.UNCHECKED_COLOR))
                    background = null
                }
                else {
                    setColorFilter(activeColor!!)
                    background = view.context.getDrawable(R.drawable.item_checked_border)
                }
                setOnLongClickListener(MulticolorUnderlineClickListener(this@AREStyleMulticolorUnderline, i, defaultIds, view))
            }
            view.findViewById<ImageView>(id).setOnClickListener(UnderlineColorClickListener(defaultIds, this, view, i))
        }
    }

    override fun onPopupViewCreated(popupWindow: CommonPopupWindow, view: View) {
        // Style -1 becomes null, and a color equal to the UNCHECKED_COLOR attribute becomes null.
        // So after applyStyle turns the style off, no swatch or style view is highlighted.
        val checkedStyle = packedColor?.let { (it shr 32).toInt().takeIf { style -> style > -1 } }
        val checkedColor = packedColor?.let {
            (it and 0xffffffffL).toInt().takeIf { color -> color != editText.context.resolveColorAttr(R.attr.UNCHECKED_COLOR) }
        }
        setupColorButtons(view, checkedStyle, checkedColor) // Set Colors

        // Select Current style or set to default style
        val activePath = packedColor?.let { (it shr 32).toInt().takeIf { style -> style > -1 } }
        val activeColor = packedColor?.let {
            (it and 0xffffffffL).toInt().takeIf { color -> color != editText.context.resolveColorAttr(R.attr.UNCHECKED_COLOR) }
        }
        setupUnderlineStyles(view, activePath, activeColor) // Set Styles
    }

    override fun getEditText(): EditText {
        return editText
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun setEditText(editText: AREditText) {
        this.editText = editText
    }

    override fun newSpan(): AreMulticolorUnderlineSpan {
        // packedColor must already be set; the !! throws NullPointerException if no value has been
        // applied yet.
        val style = (packedColor!! shr 32).toInt()
        val color = (packedColor!! and 0xffffffffL).toInt()
        return AreMulticolorUnderlineSpan(style, color)
    }

    /**
     * Unpacks the same way as newSpan, but from the given value, independent of packedColor.
     */
    override fun createSpan(value: Long): AreDynamicSpan {
        return AreMulticolorUnderlineSpan((value shr 32).toInt(), (value and 0xffffffffL).toInt())
    }
}
