/*
 * Calls updateArticleTop for this one card and shows the success toast on the main thread only
 * when the returned count is above zero.
 */
package club.miletor.android.filesystem.grouping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GroupingFragment.updateArticleTop(
    data: GroupingRVAdapter.GroupCardData,
) {
    if (groupViewModel.cardRepository.updateArticleTop(listOf(data.cardData.cardId), null) > 0) {
        withContext(Dispatchers.Main) {
            showAlterProfileSuccess()
        }
    }
}
