/*
 * Shows a toast made of the import error text followed by the exception message.
 */
package club.miletor.android

import club.miletor.android.utils.PopupDialogManage

internal fun showImportErrorToast(e: RuntimeException) {
    PopupDialogManage.showToast(App.appContext.getString(R.string.import_error) + e.message)
}
