/*
 * Opens the global login destination with argument "false" through the NavController that
 * ShareRecordClickHandler captured when the click happened.
 */
package club.miletor.android.filesystem.user

import androidx.navigation.NavController
import club.miletor.android.HomeNavDirections

class ShareLoginAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {

        val action = HomeNavDirections.actionGlobalLoginFragment("false")
        navController.navigate(action)
    }
}
