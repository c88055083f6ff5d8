package club.miletor.android.filesystem.grouping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sets this card's test flag to null directly through the DAO, and refreshes the group list on the
 * main dispatcher only when a row changed.
 */
internal suspend fun GroupingFragment.removeCardFromGroup(card: GroupingRVAdapter.GroupCardData) {
    val affectedCount = groupViewModel.cardRepository.dao.updateTestFlag(
        listOf(card.cardData.cardId),
        null
    )
    if (affectedCount > 0) {
        withContext(Dispatchers.Main) {
            refreshGroupList()
        }
    }
}
