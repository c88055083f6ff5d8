/*
 * Starts moving a card bag and opens the modify dialog, but only while the home fragment is the
 * current destination; from any other destination nothing happens.
 */
package club.miletor.android.filesystem.card_bag

import androidx.navigation.fragment.findNavController

import club.miletor.android.HomeNavDirections
import club.miletor.android.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun moveCardBagNavigation(
    fragment: PackageManagePagerFragment,
    cardBag: CardBagViewData,
) {
    fragment.findNavController().apply {
        if (currentDestination?.id == R.id.homeFragment) {
            // moveCardBagWork queries the DAO directly, so it runs on the IO dispatcher, and
            // navigate waits until its request is submitted.
            withContext(Dispatchers.IO) {
                moveCardBagWork(fragment, cardBag)
            }
            navigate(HomeNavDirections.actionGlobalModifyManageDialog())
        }
    }
}
