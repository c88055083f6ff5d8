/*
 * Routes a click on the details entry. A tourist user (id 0) gets an alert whose action,
 * DetailsLoginAction, opens login. Any other user, including a null one, goes straight to the user
 * details screen.
 */
package club.miletor.android.filesystem.user

import android.view.View
import androidx.navigation.fragment.findNavController
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

class DetailsClickHandler(private val userData: UserData?, private val fragment: UserMgmtFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (userData != null && userData.id == 0L) {
            PopupDialogManage.showAlertDialog(
                fragment.getString(R.string.important_text),
                fragment.getString(R.string.tourist_user_open_details_tips),
                DetailsLoginAction(fragment),
            )
        } else {
            fragment.findNavController()
                .navigate(R.id.action_userMgmtFragment_to_userDetailsFragment, null)
        }
    }
}
