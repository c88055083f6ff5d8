/*
 * Lets the user pick a text color from a popup of 30 swatches and applies it as an
 * AreForegroundColorSpan over the editor's selection. Tapping the toolbar icon or calling
 * applyStyle opens the popup. onPopupViewCreated then marks the swatch that matches the stored
 * color and wires up every swatch. A swatch click first saves the selection to edit history.
 * applyColor then stores the color, tints the icon and restyles the selection through
 * DynamicStyle's applyNewStyle. newSpan and updateSpan both read the single stored color field, so
 * a value set by setColor or applyColor governs every span they later create or compare.
 */
package com.chinalwb.are.styles.toolitems.styles

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import club.miletor.android.R
import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.AREditText
import com.chinalwb.are.EditHistory
import com.chinalwb.are.spans.AreForegroundColorSpan
import com.chinalwb.are.styles.DynamicStyle
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import unnamed.UiUtils

class AREStyleFontColor(private var editText: AREditText,
                        private val icon: ImageView,
                        color: Int?,
                        val callback: (Any?) -> Unit
) :
        DynamicStyle<AreForegroundColorSpan>(editText.context),
        CommonPopupWindow.ViewInterface {

    private val context = editText.context
    /**
     * Flag reported by isChecked; applyColor resets it to true on every color pick.
     */
    private var checked = true
    /**
     * Holds the current color as a Long built from a sign-extended ARGB int, starting from the
     * fontColor0 resource. For example, opaque black -16777216 is stored as -16777216L, and
     * toInt() gives back -16777216, so the comparisons in updateSpan and onPopupViewCreated still
     * match.
     */
    private var color: Long? = context.getColor(R.color.fontColor0).toLong()

    init {
        // A tap on the icon opens the palette rather than toggling a state.
        icon.setOnClickListener { showColorPopup() }
    }

    /**
     * Returns the value last stored by setColor or applyColor.
     */
    override fun currentColor() = color

    fun showColorPopup() {
        context?.let {
            CommonPopupWindow.Builder(it)
                    .setLayoutRes(R.layout.popup_font_color_window).apply {
                        // Registers this style as the popup's ViewInterface, the interface whose
                        // onPopupViewCreated is overridden below.
                        viewInterface = this@AREStyleFontColor
                        // findViewTreeLifecycleOwner returns null when no owner is set on the
                        // editor's view tree.
                        lifecycleOwner = editText.findViewTreeLifecycleOwner()
                        params.showBackground = true
                        dimAmount = 1f
                    }.build().apply {
                        // Both offsets are negative. x moves the popup left by half its width, and
                        // y lifts it by the icon height plus the popup height plus 8dp. For
                        // example, width 400, height 300, icon 48 and 8dp = 24px give offsets
                        // (-200, -372), which moves the window from under the icon's bottom edge
                        // to above the icon, leaving an 8dp gap.
                        showAsDropDown(icon,
                                width / 2 * -1,
                                (icon.height + height + SizeUtils.dp2px(8f)) * -1)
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
     * Stores the color and tints the icon at once on the calling thread; applyColor posts its tint
     * instead.
     */
    override fun setColor(value: Long) {
        color = value
        icon.setColorFilter(value.toInt())
    }

    override fun newSpan(): Any? {
        // The field starts non-null and no setter shown here assigns null, so the !! holds; the
        // Long is narrowed back to the ARGB int.
        val color = color!!.toInt()
        return AreForegroundColorSpan(color)
    }

    override fun updateSpan(editable: Editable, start: Int, end: Int, span: AreForegroundColorSpan) {
        // The range is restyled only when the span's color differs from the stored one. Both sides
        // are sign-extended Longs, so a span that already has the stored color is left untouched.
        if (span.color.toLong() != color) {
            applyNewStyle(editable, start, end, color!!)
        }
    }

    /**
     * checkedId is ignored; this override always just opens the popup.
     */
    override fun applyStyle(checkedId: Int) {
        showColorPopup()
    }

    /**
     * Pushes the selection bounds and a getStyleString() snapshot as one undo entry. It must run
     * before applyColor so that the snapshot holds the old styles. A collapsed cursor records
     * nothing.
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

    fun applyColor(color: Int) {
        checked = true
        // The tint is posted to the icon's message queue, so it appears after this call returns,
        // while the field and the text change right away.
        icon.post { icon.setColorFilter(color) }
        this.color = color.toLong()
        val editable = editText.editableText
        val selectionStart = editText.selectionStart
        val selectionEnd = editText.selectionEnd
        // The check uses >=, so a collapsed cursor (start == end) still reaches applyNewStyle as
        // an empty range.
        if (selectionEnd >= selectionStart) {
            applyNewStyle(editable, selectionStart, selectionEnd, this.color!!)
        }
    }

    /**
     * handle color click
     **/
    override fun setStyleValue(data: Any?, isChecked: Boolean) {
        (data as? Int)?.let {
            checked = isChecked
            // Stores, tints and applies the Int color the same way a swatch click does, but pushes
            // no edit history. Data that is not an Int is dropped with no change.
            applyColor(it)
        }
    }

    /**
     * Builds one (frame, swatch, check mark) id triple per palette entry: the default color plus
     * fontColor1 to fontColor29, 30 entries in all, with each id resolved through
     * UiUtils.getViewId on the inflated view. Each swatch's color is read from its ImageView's
     * imageTintList default color, so the layout's tints define the palette.
     */
    override fun onPopupViewCreated(window: CommonPopupWindow, view: View) {
        // each entry: (button frame, color swatch, check mark icon)
        val colorViews = listOf(
                Triple(
                        UiUtils.getViewId(R.id.defaultColorButton, view),
                        UiUtils.getViewId(R.id.defaultColor, view),
                        UiUtils.getViewId(R.id.defaultColorIcon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor1Button, view),
                        UiUtils.getViewId(R.id.fontColor1, view),
                        UiUtils.getViewId(R.id.fontColor1Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor2Button, view),
                        UiUtils.getViewId(R.id.fontColor2, view),
                        UiUtils.getViewId(R.id.fontColor2Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor3Button, view),
                        UiUtils.getViewId(R.id.fontColor3, view),
                        UiUtils.getViewId(R.id.fontColor3Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor4Button, view),
                        UiUtils.getViewId(R.id.fontColor4, view),
                        UiUtils.getViewId(R.id.fontColor4Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor5Button, view),
                        UiUtils.getViewId(R.id.fontColor5, view),
                        UiUtils.getViewId(R.id.fontColor5Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor6Button, view),
                        UiUtils.getViewId(R.id.fontColor6, view),
                        UiUtils.getViewId(R.id.fontColor6Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor7Button, view),
                        UiUtils.getViewId(R.id.fontColor7, view),
                        UiUtils.getViewId(R.id.fontColor7Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor8Button, view),
                        UiUtils.getViewId(R.id.fontColor8, view),
                        UiUtils.getViewId(R.id.fontColor8Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor9Button, view),
                        UiUtils.getViewId(R.id.fontColor9, view),
                        UiUtils.getViewId(R.id.fontColor9Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor10Button, view),
                        UiUtils.getViewId(R.id.fontColor10, view),
                        UiUtils.getViewId(R.id.fontColor10Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor11Button, view),
                        UiUtils.getViewId(R.id.fontColor11, view),
                        UiUtils.getViewId(R.id.fontColor11Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor12Button, view),
                        UiUtils.getViewId(R.id.fontColor12, view),
                        UiUtils.getViewId(R.id.fontColor12Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor13Button, view),
                        UiUtils.getViewId(R.id.fontColor13, view),
                        UiUtils.getViewId(R.id.fontColor13Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor14Button, view),
                        UiUtils.getViewId(R.id.fontColor14, view),
                        UiUtils.getViewId(R.id.fontColor14Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor15Button, view),
                        UiUtils.getViewId(R.id.fontColor15, view),
                        UiUtils.getViewId(R.id.fontColor15Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor16Button, view),
                        UiUtils.getViewId(R.id.fontColor16, view),
                        UiUtils.getViewId(R.id.fontColor16Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor17Button, view),
                        UiUtils.getViewId(R.id.fontColor17, view),
                        UiUtils.getViewId(R.id.fontColor17Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor18Button, view),
                        UiUtils.getViewId(R.id.fontColor18, view),
                        UiUtils.getViewId(R.id.fontColor18Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor19Button, view),
                        UiUtils.getViewId(R.id.fontColor19, view),
                        UiUtils.getViewId(R.id.fontColor19Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor20Button, view),
                        UiUtils.getViewId(R.id.fontColor20, view),
                        UiUtils.getViewId(R.id.fontColor20Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor21Button, view),
                        UiUtils.getViewId(R.id.fontColor21, view),
                        UiUtils.getViewId(R.id.fontColor21Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor22Button, view),
                        UiUtils.getViewId(R.id.fontColor22, view),
                        UiUtils.getViewId(R.id.fontColor22Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor23Button, view),
                        UiUtils.getViewId(R.id.fontColor23, view),
                        UiUtils.getViewId(R.id.fontColor23Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor24Button, view),
                        UiUtils.getViewId(R.id.fontColor24, view),
                        UiUtils.getViewId(R.id.fontColor24Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor25Button, view),
                        UiUtils.getViewId(R.id.fontColor25, view),
                        UiUtils.getViewId(R.id.fontColor25Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor26Button, view),
                        UiUtils.getViewId(R.id.fontColor26, view),
                        UiUtils.getViewId(R.id.fontColor26Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor27Button, view),
                        UiUtils.getViewId(R.id.fontColor27, view),
                        UiUtils.getViewId(R.id.fontColor27Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor28Button, view),
                        UiUtils.getViewId(R.id.fontColor28, view),
                        UiUtils.getViewId(R.id.fontColor28Icon, view),
                ),
                Triple(
                        UiUtils.getViewId(R.id.fontColor29Button, view),
                        UiUtils.getViewId(R.id.fontColor29, view),
                        UiUtils.getViewId(R.id.fontColor29Icon, view),
                ),
        )
        // Works through the entries by index so that each handler refers back to its own triple.
        colorViews.indices.forEach { i ->
            color?.let {
                val colorCurrent = it.toInt()
                if (colorCurrent == view.findViewById<ImageView>(colorViews[i].second).imageTintList?.defaultColor) {
                    view.findViewById<ImageView>(colorViews[i].third).visibility =View.VISIBLE
                }
            }
            // A long press passes the swatch's tint color, or null if it has no tint list, to
            // callback and leaves the text unchanged.
            view.findViewById<FrameLayout>(colorViews[i].first).setOnLongClickListener {
                callback.invoke(view.findViewById<ImageView>(colorViews[i].second).imageTintList?.defaultColor)
                true
            }
            // The order matters. History is pushed first so it holds the old styles; then every
            // check mark is hidden, this one is shown, and the tint is applied last. A swatch with
            // no tint list still moves the mark and records history but applies no color.
            view.findViewById<FrameLayout>(colorViews[i].first).setOnClickListener {
                recordEditHistory()
                colorViews.forEach { entry -> view.findViewById<ImageView>(entry.third).visibility = View.GONE }
                view.findViewById<ImageView>(colorViews[i].third).visibility = View.VISIBLE
                view.findViewById<ImageView>(colorViews[i].second).imageTintList?.defaultColor?.let { applyColor(it) }
            }

        }

    }
}
