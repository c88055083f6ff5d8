/*
 * Vibrates, then shows a toast that the underline mode changed; getString needs the fragment to
 * still be attached.
 */
package club.miletor.android.blocks.fixed_Point

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.vibrate2

internal fun underlineModelToast(fragment: FixedPointEditDialogFragment) {
    vibrate2(App.appContext)
    PopupDialogManage.showToast(
        fragment.getString(R.string.card_edit_change_under_line_model_success)
    )
}
