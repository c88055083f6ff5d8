/*
 * Shows a toast with the import error text and the exception's localized message.
 */
package club.miletor.android

import club.miletor.android.utils.PopupDialogManage

import com.blankj.utilcode.util.StringUtils

internal class ImportTxtErrorBlock(val error: Exception) {

    suspend fun run() {
        PopupDialogManage.showToast("${StringUtils.getString(R.string.import_error)}: ${error.localizedMessage}")
    }
}
