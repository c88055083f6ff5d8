/*
 * Opens the modify dialog for moving a card to another group, after collecting candidate groups
 * off the main thread into the view model's modify state.
 */
package club.miletor.android.filesystem.card_info

import androidx.navigation.fragment.findNavController
import club.miletor.android.HomeNavDirections
import club.miletor.android.ModifyData
import club.miletor.android.ModifyType
import club.miletor.android.R
import club.miletor.android.database.fmsdaos.ViewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.UiUtils

internal class CardListCollector(private val fragment: CardInfoFragment) {
    suspend fun run() {
        val navController = fragment.findNavController()
        val currentDest = navController.currentDestination
        // When the card-info screen isn't the current destination, it navigates without collecting
        // or setting any state.
        if (currentDest?.id != R.id.cardInfoFragment) {
            navController.navigate(HomeNavDirections.actionGlobalModifyManageDialog())
            return
        }
        
        val cards = ArrayList<ViewData>()
        withContext(Dispatchers.IO) { CardDataCollector(fragment, cards).collect() }
        
        // The state is set before navigating, so it is in place when the dialog destination opens.
        fragment.getViewModel().setModifyState(ModifyData(ModifyType.CardWithGroup, UiUtils.singletonLong(fragment.args.cardId), cards), "")
        navController.navigate(HomeNavDirections.actionGlobalModifyManageDialog())
    }
}
