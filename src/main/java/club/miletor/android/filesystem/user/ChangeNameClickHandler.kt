/*
 * Lets a non-tourist user edit the name by opening an input dialog prefilled with the current name
 * and passing the entered text to NameInputCallback.
 */
package club.miletor.android.filesystem.user

import android.view.View
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

class ChangeNameClickHandler(private val userData: UserData?, private val fragment: UserMgmtFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // A user id of 0 marks a tourist user, who cannot change the name
        if (userData == null || userData.id != 0L) {
            val cancelButtonText = fragment.getString(R.string.change_user_name_tips)
            var oldName: String? =
                fragment.binding.userName.text.toString()
            // The placeholder for an unnamed user becomes null, so the dialog opens empty instead
            // of showing the placeholder as an editable name.
            oldName =
                if (oldName == fragment.getString(R.string.unnamed_user_name)) null else oldName
            val callback = NameInputCallback(fragment)
            PopupDialogManage.showInputDialog(cancelButtonText, oldName ?: "", onPositiveListener = callback)
        }
    }
}
