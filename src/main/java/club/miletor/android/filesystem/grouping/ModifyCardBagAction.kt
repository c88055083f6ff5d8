/*
 * Prepares move destinations for the selected cards, opens the modify dialog and leaves
 * multi-select mode.
 */
package club.miletor.android.filesystem.grouping

import androidx.navigation.fragment.findNavController
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GroupingFragment.modifyCardBag(cardIds: MutableList<Long>) {
    val navController = findNavController()
    val currentDestination = navController.currentDestination
    // Does nothing if the grouping fragment is no longer the current destination.
    if (currentDestination != null && currentDestination.id == R.id.groupingFragment) {
        withContext(Dispatchers.IO) {
            buildCardBagViewData(cardIds)
        }
        // The data was built first, so the modify state is already set when the dialog opens.
        navController.navigate(HomeNavDirections.actionGlobalModifyManageDialog())
        groupViewModel.multiSelectExit()
    }
}
