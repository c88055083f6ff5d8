/*
 * Drives a popup colour grid in which each swatch is a triple: a clickable FrameLayout, an
 * ImageView whose tint holds the colour, and a check icon. When the popup view is created, it
 * walks the triples once. It shows the check icon of each swatch whose tint equals the colour in
 * the fragment's view model state, and it attaches a click and a long-click listener to each
 * frame. Both listeners get the fragment, the whole triple list, the content view and the swatch
 * index, which are the same inputs applyColorFromView takes, so list order is what ties an index
 * to a colour.
 */
package club.miletor.android.blocks.latex_utils

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import club.miletor.android.R
import com.chinalwb.are.styles.basePopup.CommonPopupWindow

@Suppress("KotlinConstantConditions")
class LaTexColorViewInterface(
    private val fragment: LaTexEditDialogFragment,
) : CommonPopupWindow.ViewInterface {
    
    /**
     * Runs with the fragment as receiver, so viewModel and the listeners are bound to that
     * fragment.
     */
    override fun onPopupViewCreated(popupWindow: CommonPopupWindow, contentView: View) = with(fragment) {
        // Thirty triples, with the default colour first and fontColor1 to fontColor29 after it;
        // each is (frame id, tinted ImageView id, check icon id), and a swatch's position here is
        // the index handed to its listeners, so inserting or reordering entries shifts which
        // colour an index selects.
        val list = listOf(
            Triple(
                R.id.defaultColorButton,
                R.id.defaultColor,
                R.id.defaultColorIcon,
            ), // 默认字体颜色选择
            Triple(
                R.id.fontColor1Button,
                R.id.fontColor1,
                R.id.fontColor1Icon,
            ),
            Triple(
                R.id.fontColor2Button,
                R.id.fontColor2,
                R.id.fontColor2Icon,
            ),
            Triple(
                R.id.fontColor3Button,
                R.id.fontColor3,
                R.id.fontColor3Icon,
            ),
            Triple(
                R.id.fontColor4Button,
                R.id.fontColor4,
                R.id.fontColor4Icon,
            ),
            Triple(
                R.id.fontColor5Button,
                R.id.fontColor5,
                R.id.fontColor5Icon,
            ),
            Triple(
                R.id.fontColor6Button,
                R.id.fontColor6,
                R.id.fontColor6Icon,
            ),
            Triple(
                R.id.fontColor7Button,
                R.id.fontColor7,
                R.id.fontColor7Icon,
            ),
            Triple(
                R.id.fontColor8Button,
                R.id.fontColor8,
                R.id.fontColor8Icon,
            ),
            Triple(
                R.id.fontColor9Button,
                R.id.fontColor9,
                R.id.fontColor9Icon,
            ),
            Triple(
                R.id.fontColor10Button,
                R.id.fontColor10,
                R.id.fontColor10Icon,
            ),
            Triple(
                R.id.fontColor11Button,
                R.id.fontColor11,
                R.id.fontColor11Icon,
            ),
            Triple(
                R.id.fontColor12Button,
                R.id.fontColor12,
                R.id.fontColor12Icon,
            ),
            Triple(
                R.id.fontColor13Button,
                R.id.fontColor13,
                R.id.fontColor13Icon,
            ),
            Triple(
                R.id.fontColor14Button,
                R.id.fontColor14,
                R.id.fontColor14Icon,
            ),
            Triple(
                R.id.fontColor15Button,
                R.id.fontColor15,
                R.id.fontColor15Icon,
            ),
            Triple(
                R.id.fontColor16Button,
                R.id.fontColor16,
                R.id.fontColor16Icon,
            ),
            Triple(
                R.id.fontColor17Button,
                R.id.fontColor17,
                R.id.fontColor17Icon,
            ),
            Triple(
                R.id.fontColor18Button,
                R.id.fontColor18,
                R.id.fontColor18Icon,
            ),
            Triple(
                R.id.fontColor19Button,
                R.id.fontColor19,
                R.id.fontColor19Icon,
            ),
            Triple(
                R.id.fontColor20Button,
                R.id.fontColor20,
                R.id.fontColor20Icon,
            ),
            Triple(
                R.id.fontColor21Button,
                R.id.fontColor21,
                R.id.fontColor21Icon,
            ),
            Triple(
                R.id.fontColor22Button,
                R.id.fontColor22,
                R.id.fontColor22Icon,
            ),
            Triple(
                R.id.fontColor23Button,
                R.id.fontColor23,
                R.id.fontColor23Icon,
            ),
            Triple(
                R.id.fontColor24Button,
                R.id.fontColor24,
                R.id.fontColor24Icon,
            ),
            Triple(
                R.id.fontColor25Button,
                R.id.fontColor25,
                R.id.fontColor25Icon,
            ),
            Triple(
                R.id.fontColor26Button,
                R.id.fontColor26,
                R.id.fontColor26Icon,
            ),
            Triple(
                R.id.fontColor27Button,
                R.id.fontColor27,
                R.id.fontColor27Icon,
            ),
            Triple(
                R.id.fontColor28Button,
                R.id.fontColor28,
                R.id.fontColor28Icon,
            ),
            Triple(
                R.id.fontColor29Button,
                R.id.fontColor29,
                R.id.fontColor29Icon,
            ),
        )
        
        for (index in list.indices) {
            // 颜色匹配时显示勾选图标
            if (contentView.findViewById<ImageView>(list[index].second).imageTintList !=
                null && viewModel.state.value.color == contentView.findViewById<ImageView>(
                    list[index].second
                ).imageTintList!!.defaultColor
            ) {
                // This only ever sets VISIBLE: icons of non-matching swatches keep whatever
                // visibility the layout gives them, and two swatches with the same tint would both
                // show a check.
                contentView.findViewById<ImageView>(list[index].third).visibility =
                    View.VISIBLE
            }
            // Each swatch gets its own long-click listener instance carrying its own index.
            contentView.findViewById<FrameLayout>(list[index].first)
                .setOnLongClickListener(
                    LaTexColorLongClickListener(
                        this, list, contentView, index
                    )
                )
            // The click listener gets the same four arguments; this loop itself never hides a
            // check icon once shown.
            contentView.findViewById<FrameLayout>(list[index].first)
                .setOnClickListener(
                    LaTexColorClickListener(this, list, contentView, index)
                )
        }
    }
}
