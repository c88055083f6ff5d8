/*
 * Vibrates through the application context and shows the message that the text color changed;
 * FontColorSaveTask calls it on the main thread after a saved edit.
 */
package club.miletor.android.blocks.fixed_Point

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.vibrate2

class FontColorSuccessToast(private val fragment: FixedPointEditDialogFragment) {
    fun show() {
        vibrate2(App.appContext)
        PopupDialogManage.showToast(
            fragment.getString(R.string.card_edit_change_text_color_success)
        )
    }
}
