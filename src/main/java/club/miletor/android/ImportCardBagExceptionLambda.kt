/*
 * Builds a coroutine block whose toast shows the import-error text with the exception's message
 * appended directly, without a separator.
 */
package club.miletor.android

import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.CoroutineScope

private fun exceptionLambda(e: Exception): suspend CoroutineScope.() -> Unit = {
    PopupDialogManage.showToast(
        StringUtils.getString(R.string.import_error) + e.message
    )
}
