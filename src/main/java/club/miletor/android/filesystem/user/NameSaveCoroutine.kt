package club.miletor.android.filesystem.user

import club.miletor.android.R
import club.miletor.android.hideLoading
import club.miletor.android.showLoading
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NameSaveCoroutine(private val fragment: UserMgmtFragment, private val userName: String) {
    suspend fun execute() {
        val msg = fragment.getString(R.string.wait_dialog_text)
        showLoading(fragment, msg)
        // applyUserNameChange runs on IO, while the toasts and dialog calls resume on the caller's
        // dispatcher, which is Main when launched from NameSaveAction.
        val status = withContext(Dispatchers.IO) { fragment.applyUserNameChange(userName) }
        if (status) {
            PopupDialogManage.showToast(fragment.getString(R.string.alter_profile_success))
        } else {
            PopupDialogManage.showToast(fragment.getString(R.string.alter_profile_error))
        }
        hideLoading(fragment)
    }
}
