/*
 * exportCards calls this on the main thread when a card render or save fails: it shows the error
 * toast, then hides loading.
 */
package club.miletor.android.filesystem.grouping

import androidx.fragment.app.Fragment
import club.miletor.android.R
import club.miletor.android.hideLoading
import club.miletor.android.utils.PopupDialogManage

fun showExportErrorHint(fragment: Fragment) {
    PopupDialogManage.showToast(fragment.getString(R.string.card_info_export_error_hint))
    hideLoading(fragment)
}
