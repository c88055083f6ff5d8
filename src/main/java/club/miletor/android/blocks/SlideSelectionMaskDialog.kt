/*
 * Wires the mask pen's colour popup. When the popup view is created, every swatch's tappable frame
 * gets its own MaskSlideSelectionAction. Each action is built once, with the fragment, the full
 * colorSwatchIds list, the popup view and that swatch's index, so one handler sees every swatch.
 * colorSwatchIds lists thirty entries in popup order, and its index 0 is the default colour.
 */
package club.miletor.android.blocks

import android.view.View
import club.miletor.android.R
import com.chinalwb.are.styles.basePopup.CommonPopupWindow

/**
 * The popup of the slide selection's mask pen: each swatch, when tapped, shows its check mark and
 * becomes the mask colour of the pen.
 */
class SlideSelectionMaskDialog(private val fragment: BlocksListFragment) : CommonPopupWindow.ViewInterface {
    /**
     * Handlers are attached each time the popup's view is created, so a recreated view gets fresh
     * actions bound to it.
     */
    override fun onPopupViewCreated(popupWindow: CommonPopupWindow, view: View) {
        // One list instance is shared by every action created below.
        val swatches = colorSwatchIds
        // Destructuring takes only the first Triple element, the frame id, to attach the click.
        // The action still receives the whole list.
        swatches.forEachIndexed { i, (button) ->
            val action = MaskSlideSelectionAction(fragment, swatches, view, i)
            // The click forwards the clicked view to the prebuilt action, without creating a new
            // one per tap.
            view.findViewById<View>(button).setOnClickListener { action.invoke(it) }
        }
    }
}

/** The colour popup's swatches as (tappable frame, tinted swatch, check mark); index 0 is the default colour. */
val colorSwatchIds = listOf(
        Triple(R.id.defaultColorButton, R.id.defaultColor, R.id.defaultColorIcon),
        Triple(R.id.color1Button, R.id.color1, R.id.color1Icon),
        Triple(R.id.color2Button, R.id.color2, R.id.color2Icon),
        Triple(R.id.color3Button, R.id.color3, R.id.color3Icon),
        Triple(R.id.color4Button, R.id.color4, R.id.color4Icon),
        Triple(R.id.color5Button, R.id.color5, R.id.color5Icon),
        Triple(R.id.color6Button, R.id.color6, R.id.color6Icon),
        Triple(R.id.color7Button, R.id.color7, R.id.color7Icon),
        Triple(R.id.color8Button, R.id.color8, R.id.color8Icon),
        Triple(R.id.color9Button, R.id.color9, R.id.color9Icon),
        Triple(R.id.color10Button, R.id.color10, R.id.color10Icon),
        Triple(R.id.color11Button, R.id.color11, R.id.color11Icon),
        Triple(R.id.color12Button, R.id.color12, R.id.color12Icon),
        Triple(R.id.color13Button, R.id.color13, R.id.color13Icon),
        Triple(R.id.color14Button, R.id.color14, R.id.color14Icon),
        Triple(R.id.color15Button, R.id.color15, R.id.color15Icon),
        Triple(R.id.color16Button, R.id.color16, R.id.color16Icon),
        Triple(R.id.color17Button, R.id.color17, R.id.color17Icon),
        Triple(R.id.color18Button, R.id.color18, R.id.color18Icon),
        Triple(R.id.color19Button, R.id.color19, R.id.color19Icon),
        Triple(R.id.color20Button, R.id.color20, R.id.color20Icon),
        Triple(R.id.color21Button, R.id.color21, R.id.color21Icon),
        Triple(R.id.color22Button, R.id.color22, R.id.color22Icon),
        Triple(R.id.color23Button, R.id.color23, R.id.color23Icon),
        Triple(R.id.color24Button, R.id.color24, R.id.color24Icon),
        Triple(R.id.color25Button, R.id.color25, R.id.color25Icon),
        Triple(R.id.color26Button, R.id.color26, R.id.color26Icon),
        Triple(R.id.color27Button, R.id.color27, R.id.color27Icon),
        Triple(R.id.color28Button, R.id.color28, R.id.color28Icon),
        Triple(R.id.color29Button, R.id.color29, R.id.color29Icon)
)
