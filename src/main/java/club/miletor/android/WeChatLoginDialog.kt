/*
 * Shows a wait dialog and runs checkWeChatLogin on the IO dispatcher. It then toasts success or
 * error text by the Boolean result and dismisses the dialog; it is launched on Dispatchers.Main.
 */
package club.miletor.android

import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.weChatLoginDialog(code: String) {
    showWaitDialog(getString(R.string.wait_dialog_text))
    PopupDialogManage.showToast(
        if (withContext(Dispatchers.IO) { checkWeChatLogin(code) }) {
            getString(R.string.login_success)
        } else {
            getString(R.string.login_error)
        }
    )
    dismissWaitDialog()
}
