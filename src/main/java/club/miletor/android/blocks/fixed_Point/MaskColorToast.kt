/*
 * Gives haptic and toast feedback after a mask color save; getString throws if the fragment is no
 * longer attached.
 */
package club.miletor.android.blocks.fixed_Point

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.vibrate2

internal fun maskColorToast(fragment: FixedPointEditDialogFragment) {
    vibrate2(App.appContext)
    PopupDialogManage.showToast(
        fragment.getString(R.string.card_edit_change_mask_color_success)
    )
}
