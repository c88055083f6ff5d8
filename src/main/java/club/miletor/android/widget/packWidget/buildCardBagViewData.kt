/*
 * Builds the view data of one document by querying the repositories in turn for two card counts, a
 * flag-filtered pair and the memory model name, then writing the pair's second value as relative
 * time after a localized prefix.
 */
package club.miletor.android.widget.packWidget

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.filesystem.card_bag.CardBagViewData
import club.miletor.android.utils.TimeUtil

suspend fun buildCardBagViewData(
    model: MemorizationViewModel,
    entity: DocManagementEntity
): CardBagViewData {
    val id = entity.id
    // countCards fills cardCount and the complete cards (filter tag 4) fill acquireCount. The
    // lookups run one after another.
    val newTotal = model.systemRepository.countCards(id)
    val dueTotal = model.systemRepository.dao.countCardsByFilter(id, 4)
    // The dao is cast to FmSystemDao_Impl to reach getPairByFlags, so a dao of any other class
    // fails here with ClassCastException.
    val child = (model.systemRepository.dao as FmSystemDao_Impl).getPairByFlags(
        id,
        true,
        true
    )
    // An empty model name is replaced with the localized unnamed label, so a blank name is not
    // shown.
    val memoryModelName = model.memoryRepository.getMemoryByName(entity.memoryModelId).ifEmpty {
        App.appContext.getString(R.string.memory_model_unnamed)
    }
    return CardBagViewData(
        id,
        entity.name,
        entity.parentId,
        newTotal,
        dueTotal,
        child.first,
        memoryModelName,
        entity.learnNewCardOrder,
        "${App.appContext.getString(R.string.next_memory_time_pref)}${
            TimeUtil.formatRelativeTime(
                child.second,
                2
            )
        }",
        entity.coverImageName,
        entity.isDefault,
        entity.isRapidAccess,
        0
    )
}
