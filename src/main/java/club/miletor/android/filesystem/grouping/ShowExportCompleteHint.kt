/*
 * exportCards calls this on the main thread after its loop: it shows the completion toast, then
 * hides the fragment's loading indicator.
 */
package club.miletor.android.filesystem.grouping

import androidx.fragment.app.Fragment
import club.miletor.android.R
import club.miletor.android.hideLoading
import club.miletor.android.utils.PopupDialogManage

fun showExportCompleteHint(fragment: Fragment) {
    PopupDialogManage.showToast(fragment.getString(R.string.card_info_export_complete_hint))
    hideLoading(fragment)
}
