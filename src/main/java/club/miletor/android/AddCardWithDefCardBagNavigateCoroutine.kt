/*
 * Opens the grouping screen for the given group id, but only while the nav host is on the home
 * fragment; otherwise nothing happens.
 */
package club.miletor.android

import androidx.navigation.NavController
import androidx.navigation.findNavController

internal fun MainActivity.navigateToGrouping(specialGroupId: Long) {
    val navController: NavController = findNavController(binding.navHostFragment.id)

    if (navController.currentDestination?.id == R.id.homeFragment) {
        val bundle = HomeNavDirections.actionGlobalGroupingFragment(specialGroupId)
        navController.navigate(bundle)
    }
}
