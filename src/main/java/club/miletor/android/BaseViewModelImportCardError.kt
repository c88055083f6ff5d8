/*
 * Shows the import error message as a toast on the main thread and changes no view model state.
 */
package club.miletor.android

import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun importCardErrorTask() {
    withContext(Dispatchers.Main) {
        PopupDialogManage.showToast(App.appContext.getString(R.string.import_error))
    }
}
