/*
 * Prepares the move-to-pocket data on IO, then opens the modify dialog, but only from the card
 * info screen.
 */
package club.miletor.android.filesystem.card_info

import androidx.navigation.fragment.findNavController
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CardInfoFragment.cardInfoFragmentOnViewCreated_2_1() {
    findNavController().run {
        // If another destination is already showing, nothing happens, so a repeated trigger opens
        // no second dialog.
        if (currentDestination?.id == R.id.cardInfoFragment) {
            withContext(Dispatchers.IO) {
                cardInfoFragmentOnViewCreated_2_1_1_1()
            }
            navigate(HomeNavDirections.actionGlobalModifyManageDialog())
        }
    }
}
