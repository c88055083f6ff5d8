/*
 * Handles a click on the share records entry, but only while the user management screen is
 * current. Tourist users (id 0) get an alert offering login through ShareLoginAction. Everyone
 * else, including a null user, starts ShareNavCoroutine in the fragment's scope, which runs the
 * database work and then navigates to the share record screen.
 */
package club.miletor.android.filesystem.user

import android.view.View
import androidx.navigation.fragment.findNavController
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.launch
import unnamed.FragmentScopes

class ShareRecordClickHandler(private val userData: UserData?, private val fragment: UserMgmtFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val navController = fragment.findNavController()
        if (navController.currentDestination?.id == R.id.userMgmtFragment) {
            if (userData != null && userData.id == 0L) {
                PopupDialogManage.showAlertDialog(
                    fragment.getString(R.string.important_text),
                    fragment.getString(R.string.tourist_user_open_details_tips),
                    ShareLoginAction(navController),
                )
            } else {
                FragmentScopes.lifecycleScopeOf(fragment).launch { ShareNavCoroutine(fragment).execute() }
            }
        }
    }
}
