/*
 * Asks the card bag view model to share the bag whose ID sits in the share view model's current
 * filter state, under the given name.
 */
package club.miletor.android.filesystem.card_bag

import java.io.File
import kotlinx.coroutines.flow.asStateFlow

suspend fun ShareMarketFragment.packShareBagData(name: String): File? {
    val viewModel = this.cardBagViewModel
    val shareBagData = shareMarkViewModel.filterState.asStateFlow().value
    // With no bag ID, the function returns null and shareCardBag is never called.
    val cardBagId = shareBagData.cardBagId ?: return null
    return viewModel.shareCardBag(cardBagId, name)
}
