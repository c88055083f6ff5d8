/*
 * Opens the global login destination with the string argument "false". The tourist alert in
 * DetailsClickHandler runs it.
 */
package club.miletor.android.filesystem.user

import androidx.navigation.fragment.findNavController
import club.miletor.android.HomeNavDirections

class DetailsLoginAction(private val fragment: UserMgmtFragment) : () -> Unit {
    override fun invoke() {
        val action = HomeNavDirections.actionGlobalLoginFragment("false")
        fragment.findNavController().navigate(action)
    }
}
