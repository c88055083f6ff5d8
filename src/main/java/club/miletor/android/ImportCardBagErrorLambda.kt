/*
 * Holds a coroutine block that shows the import-error toast, with its text read through the app
 * context.
 */
package club.miletor.android

import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.CoroutineScope

private val ERROR_LAMBDA: suspend CoroutineScope.() -> Unit = {
    PopupDialogManage.showToast(
        App.appContext.getString(
            R.string.import_error
        )
    )
}
