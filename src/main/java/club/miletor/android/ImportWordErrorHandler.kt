/*
 * Shows a toast made of the import-error text followed by the exception's localized message.
 */
package club.miletor.android

import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.StringUtils

// 错误处理类
class ImportWordErrorHandler(private val e: Exception) {
    fun run() {
        PopupDialogManage.showToast(
            StringUtils.getString(R.string.import_error) + ": ${e.localizedMessage}"
        )
    }
}
