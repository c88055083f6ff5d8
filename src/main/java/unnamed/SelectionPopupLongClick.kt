/*
 * Handles long presses on the selection controls of a blocks list fragment, and mode fixes the
 * action. Modes 0 and 1 close open popups, then build and show a dimmed popup above the pressed
 * view. Mode 0 shows a mask color picker and mode 1 shows a multicolor underline picker seeded
 * with the fragment's current level and color. Mode 2 vibrates and enters edit mode, and the rest
 * apply a selection style by index.
 */
package unnamed

import android.graphics.Color
import android.view.View
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.blocks.SlideSelectionMaskDialog
import club.miletor.android.blocks.SlideSelectionUnderlineDialog
import club.miletor.android.vibrate2
import com.chinalwb.are.Util
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import java.util.Objects
import kotlin.jvm.internal.Ref

class SelectionPopupLongClick(private val fragment: BlocksListFragment, private val mode: Byte) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        return when(mode.toInt()){
            0->{
                fragment.dismissPopups()
                val builder = CommonPopupWindow.Builder(Objects.requireNonNull(fragment.requireContext()))
                builder.setLayoutRes(R.layout.popup_mask_colors_layout)
                builder.lifecycleOwner = fragment.viewLifecycleOwner
                builder.viewInterface = SlideSelectionMaskDialog(fragment)
                builder.params.showBackground = true
                builder.dimAmount = 1f
                val maskPopupWindow = builder.build()
                // The popup is stored on the fragment first, and the y offset below reads its
                // height back from that field, using 0 when the field is null.
                fragment.maskPopup=maskPopupWindow
                // Show the popup above the anchor, horizontally shifted by half its width
                maskPopupWindow.showAsDropDown(view, -maskPopupWindow.width / 2, -(view.height + (fragment.maskPopup?.height?:0)))
                true
            }
            1->{
                fragment.dismissPopups()
                // Level and color reach the dialog in Ref holders. An unset index defaults to 0
                // and an unset color to a fixed fallback, and the color is then converted by
                // Util.getFontColor against the current activity.
                val underlineLevel = Ref.IntRef()
                underlineLevel.element = fragment.underlineIndex?:0
                val underlineColorRes = Ref.ObjectRef<Any?>()
                val underlineColor = fragment.underlineColor?:Color.parseColor("#1C1C14")
                underlineColorRes.element = Util.getFontColor(App.currentActivity, underlineColor)
                val builder = CommonPopupWindow.Builder(Objects.requireNonNull(fragment.requireContext()))
                builder.setLayoutRes(R.layout.popup_multicolor_underline)
                builder.lifecycleOwner = fragment.viewLifecycleOwner
                builder.viewInterface = SlideSelectionUnderlineDialog(fragment,underlineColorRes,underlineLevel)
                builder.params.showBackground = true
                builder.dimAmount = 1f
                val popupWindow= builder.build()
                fragment.underlinePopup=popupWindow
                // A drop-down opens below the anchor, so a y offset of −(anchor height + popup
                // height) moves the popup's bottom to the anchor's top: for a 48 px view and a 200
                // px popup the offset is −248.
                popupWindow.showAsDropDown(view,-popupWindow.width/2,-(view.height+(fragment.underlinePopup?.height?:0)))
                true
            }
            2->{
                fragment.requireContext().vibrate2(30L)
                fragment.setEditMode(true)
                // Returns the edit-mode flag read after setEditMode, so the press counts as
                // consumed only if the view model's state shows edit mode on at that moment.
                fragment.blockViewModel.contextualFlow.value.isEditMode
            }
            3->{
                // Modes 3, 4 and all others pass style indexes 0, 1 and 2 and always consume the
                // press.
                fragment.applySelectionStyle(0)
                true
            }
            4->{
                fragment.applySelectionStyle(1)
                true
            }
            else->{
                fragment.applySelectionStyle(2)
                true
            }
        }

    }
}
