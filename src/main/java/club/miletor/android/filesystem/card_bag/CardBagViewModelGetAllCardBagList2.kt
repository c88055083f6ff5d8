/*
 * Moves the conversion of card-bag entities into tile data onto the IO dispatcher, whose scope
 * then launches the per-bag work.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.database.entitys.DocManagementEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getAllCardBagList2(
    list: List<DocManagementEntity>,
    model: CardBagViewModel
): List<CardBagViewData> {
    return withContext(Dispatchers.IO) {
        cardBagViewDataList(list, model)
    }
}
