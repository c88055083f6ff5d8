/*
 * Holds a coroutine block that shows the same import-error toast, with its text looked up through
 * StringUtils.
 */
package club.miletor.android

import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.CoroutineScope

private val ERROR_STRING_LAMBDA: suspend CoroutineScope.() -> Unit = {
    PopupDialogManage.showToast(StringUtils.getString(R.string.import_error))
}
