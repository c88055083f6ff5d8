/*
 * Vibrates, then shows a toast that the underline color changed; the fragment's getString throws
 * if it is detached.
 */
package club.miletor.android.blocks.fixed_Point

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.vibrate2

internal fun underlineColorToast(fragment: FixedPointEditDialogFragment) {
    vibrate2(App.appContext)
    PopupDialogManage.showToast(
        fragment.getString(R.string.card_edit_change_under_line_color_success)
    )
}
