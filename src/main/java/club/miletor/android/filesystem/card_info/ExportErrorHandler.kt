/*
 * Ends a failed export: it shows the export error hint as a toast, then dismisses the fragment's
 * loading indicator.
 */
package club.miletor.android.filesystem.card_info

import club.miletor.android.R
import club.miletor.android.dismissLoading
import club.miletor.android.utils.PopupDialogManage

internal class ExportErrorHandler(private val fragment: CardInfoFragment) {
    fun run() {
        val msg = fragment.getString(R.string.card_info_export_error_hint)
        PopupDialogManage.showToast(msg)
        dismissLoading(fragment)
    }
}
