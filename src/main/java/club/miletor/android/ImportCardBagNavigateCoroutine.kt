/*
 * Navigates to the grouping fragment with this group id when the current destination is the home
 * fragment, and ignores the call otherwise.
 */
package club.miletor.android

import androidx.navigation.NavController
import androidx.navigation.findNavController

internal fun MainActivity.importCardBagNavigate(specialGroupId: Long) {
    val navController: NavController = findNavController(binding.navHostFragment.id)

    if (navController.currentDestination?.id == R.id.homeFragment) {
        val bundle = HomeNavDirections.actionGlobalGroupingFragment(specialGroupId)
        navController.navigate(bundle)
    }
}
