/*
 * Opens the modify dialog for copying a card only while the card-info screen is current; otherwise
 * it does nothing.
 */
package club.miletor.android.filesystem.card_info

import androidx.navigation.fragment.findNavController
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CopyCardNavigator(private val fragment: CardInfoFragment) {
    suspend fun run() {
        val navController = fragment.findNavController()
        val currentDest = navController.currentDestination
        if (currentDest?.id == R.id.cardInfoFragment) {
            // Targets are collected and stored on IO before navigating, so the dialog opens with
            // the state already set.
            withContext(Dispatchers.IO) { CopyCardCollector(fragment).run() }
            navController.navigate(HomeNavDirections.actionGlobalModifyManageDialog())
        }
    }
}
