/*
 * Shows the import success toast and clears tipsState, with both steps on the main thread.
 */
package club.miletor.android

import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseViewModel.importCardBagSuccessTask() {
    withContext(Dispatchers.Main) {
        PopupDialogManage.showToast(App.appContext.getString(R.string.import_success))
        tipsState.value = ""
    }
}
