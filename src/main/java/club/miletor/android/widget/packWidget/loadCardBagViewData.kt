/*
 * Filters the documents by the keyword, then builds the view data of the remaining ones
 * concurrently on the IO dispatcher, keeping their order.
 */
package club.miletor.android.widget.packWidget

import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.filesystem.card_bag.CardBagViewData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

    suspend fun loadCardBagViewData(
        input: Pair<String, List<DocManagementEntity>>,
        model: MemorizationViewModel
    ): List<CardBagViewData> {
        val (keyword, docs) = input
        return withContext(Dispatchers.IO) {
            docs
                .filter { it.name.contains(keyword) }
                .map { doc -> async { buildCardBagViewData(model, doc) } }
                .awaitAll()
        }
    }
