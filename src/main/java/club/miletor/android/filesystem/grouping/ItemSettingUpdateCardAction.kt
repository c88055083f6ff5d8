package club.miletor.android.filesystem.grouping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sets this card's test flag to null through the repository, and shows the success toast on the
 * main dispatcher only when at least one row changed.
 */
internal suspend fun GroupingFragment.updateCardTestFlag(card: GroupingRVAdapter.GroupCardData) {
    val affectedCount = groupViewModel.cardRepository.updateTestFlag(listOf(card.cardData.cardId), null)
    if (affectedCount > 0) {
        withContext(Dispatchers.Main) {
            showAlterProfileSuccess()
        }
    }
}
