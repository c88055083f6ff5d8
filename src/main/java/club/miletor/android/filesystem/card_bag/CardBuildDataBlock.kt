/*
 * Looks up the card with id thumbnailCardId1 through the fragment's view-model repository and
 * builds CardBuildData with the new-card state text, or returns null when no card is found;
 * thumbnailCardId1 must be non-null.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.buildCardData

internal class CardBuildDataBlock(
    private val fragment: ShareMarketFragment,
    private val data: ShareCardBagData
) {
    suspend operator fun invoke(): CardBuildData? {
        val repository = fragment.getViewModel().cardRepository
        return repository.dao.findArticle(
            data.thumbnailCardId1!!
        )?.let {
            buildCardData(it, stateText = App.appContext.getString(R.string.memory_state_new_card))
        }
    }
}
