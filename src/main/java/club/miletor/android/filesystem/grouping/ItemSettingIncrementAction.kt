package club.miletor.android.filesystem.grouping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the card's article and, only if found, navigates on the main dispatcher using the next
 * order; otherwise nothing happens.
 */
internal suspend fun GroupingFragment.incrementCardOrderAction(card: GroupingRVAdapter.GroupCardData) {
    val articleEntity = groupViewModel.cardRepository.getArticleById(card.cardData.cardId)
    if (articleEntity != null) {
        withContext(Dispatchers.Main) {
            incrementCardOrder(articleEntity)
        }
    }
}
