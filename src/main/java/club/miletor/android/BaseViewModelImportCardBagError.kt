package club.miletor.android

import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Toasts must be shown on the main thread.
 */
private suspend fun importCardBagErrorTask(){
    withContext(Dispatchers.Main) {
        PopupDialogManage.toast(App.appContext.getString(R.string.import_error))
    }
}
