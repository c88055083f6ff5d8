/*
 * Builds one tile per entity concurrently, and a semaphore with eight permits limits how many run
 * their database queries at once. awaitAll keeps the results in input order.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.database.entitys.DocManagementEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore

internal suspend fun CoroutineScope.cardBagViewDataList(
    list: List<DocManagementEntity>,
    model: CardBagViewModel,
): List<CardBagViewData> {
    if (list.isEmpty()) return emptyList()
    val semaphore = Semaphore(8)
    return list.map {
        async {
            cardBagViewData(semaphore, model, it)
        }
    }.awaitAll()
}
