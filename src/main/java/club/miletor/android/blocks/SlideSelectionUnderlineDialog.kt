/*
 * Wires the underline pen's popup, which has four line styles and thirty colour swatches. The
 * chosen colour and style index live in the Ref holders, so changes made here are visible to
 * whoever passed them in. refresh draws the current state once before any handler is attached.
 * Style taps go to ChildSelectionResetter and swatch taps go to ChildSelectionHighlighter. Both
 * get the same Refs and popup view, plus the index of their item.
 */
package club.miletor.android.blocks

import android.view.View
import android.widget.ImageView
import club.miletor.android.R
import club.miletor.android.vibrate2
import com.chinalwb.are.resolveColorAttr
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import kotlin.jvm.internal.Ref

/**
 * The popup of the slide selection's underline pen: picks its line style ([level]) and its colour
 * ([color], an Int), and keeps both on the fragment for the next strokes.
 */
class SlideSelectionUnderlineDialog(
    private val fragment: BlocksListFragment,
    private val color: Ref.ObjectRef<Any?>,
    private val level: Ref.IntRef,
) : CommonPopupWindow.ViewInterface {
    /**
     * The style and swatch lists are built on each view creation and shared by reference with
     * every listener created below.
     */
    override fun onPopupViewCreated(popupWindow: CommonPopupWindow, view: View) {
        // The list position is the level value. For example, level 2 selects underlineStyleBreak.
        val styles = listOf(R.id.underlineStyleDotted, R.id.underlineStyleLine, R.id.underlineStyleBreak, R.id.underlineStyleEmphasis)
        // (tappable frame, tinted swatch, check mark); index 0 is the default colour.
        val swatches = listOf(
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
        )
        // The chosen style is drawn in the chosen colour with a border, the others in the unchecked
        // colour; only the chosen swatch shows its check mark.
        fun refresh() {
            // A null colour means no colour is chosen. Then no style is highlighted and no check
            // mark shows.
            val current = color.element as Int?
            styles.forEachIndexed { i, id ->
                view.findViewById<ImageView>(id).run {
                    // A style counts as chosen only when a colour exists and its index equals
                    // level. For example, level 0 with a colour highlights the dotted style.
                    val chosen = current != null && i == level.element
                    // The !! cannot fail here, because chosen already implies current is non-null.
                    setColorFilter(if (chosen) current!! else context.resolveColorAttr(R.attr.UNCHECKED_COLOR))
                    // Unchosen styles get their background cleared, so an earlier highlight does
                    // not linger.
                    background = if (chosen) context.getDrawable(R.drawable.item_checked_border) else null
                }
            }
            // Each swatch is compared by the default colour of its tint list. A swatch with no
            // tint never shows a mark, and swatches sharing the chosen colour would all show one.
            swatches.forEach { (_, swatch, mark) ->
                val tint = view.findViewById<ImageView>(swatch).imageTintList?.defaultColor
                view.findViewById<View>(mark).visibility = if (tint != null && tint == current) View.VISIBLE else View.INVISIBLE
            }
        }
        // A tapped style or colour marks itself and becomes the pen's and the default one.
        @Suppress("UNCHECKED_CAST")
        val tint = color as Ref.ObjectRef<Int?>
        // Runs before the listeners are set, so the popup opens showing the stored style and
        // colour.
        refresh()
        // Each style's listener is given its own index i, along with the shared style list, colour
        // Ref, level and popup view.
        styles.forEachIndexed { i, id ->
            view.findViewById<View>(id).setOnClickListener(ChildSelectionResetter(fragment, styles, tint, view, level, i))
        }
        // Swatch listeners also receive the styles and level, besides the swatch list and index,
        // so a colour tap has the style state at hand.
        swatches.forEachIndexed { i, (button) ->
            view.findViewById<View>(button).setOnClickListener(ChildSelectionHighlighter(fragment, swatches, tint, view, i, styles, level))
        }
    }
}
