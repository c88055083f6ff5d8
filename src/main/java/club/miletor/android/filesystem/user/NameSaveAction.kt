/*
 * Checks a new user name and starts saving it by launching NameSaveCoroutine on the main
 * dispatcher in the view model's scope.
 */
package club.miletor.android.filesystem.user

import androidx.lifecycle.viewModelScope
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NameSaveAction(private val userName: String, private val fragment: UserMgmtFragment) :
    () -> Unit {
    override fun invoke() {
        // The limit counts UTF-16 chars, so a 24-char name is saved and a 25-char name only shows
        // a toast.
        if (userName.length > 24) {
            PopupDialogManage.showToast(fragment.getString(R.string.user_name_max_size_tips))
        } else {
            fragment.viewModel.viewModelScope.launch(Dispatchers.Main) {
                NameSaveCoroutine(fragment, userName).execute()
            }
        }
    }
}
