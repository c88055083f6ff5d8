/*
 * Builds the tile data for one card bag while holding a permit from the shared semaphore, so the
 * number of bags queried at once never exceeds its permits. It reads the total and learned card
 * counts, a count-and-time pair from getPairByFlags and the memory model's name. It then assembles
 * CardBagViewData from these and the entity's own fields.
 */
package club.miletor.android.filesystem.card_bag

import androidx.recyclerview.widget.ItemTouchHelper
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.utils.TimeUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal suspend fun CoroutineScope.cardBagViewData(
    semaphore: Semaphore,
    model: CardBagViewModel,
    entity: DocManagementEntity
): CardBagViewData {
    // withPermit releases the permit when the block ends, including when a query throws.
    semaphore.withPermit {
        val dao = model.fmSystemRepository

        val id = entity.id
        val cardCount = dao.countCards(id)
        // The bag's learned cards: those whose memory is complete (filter tag 4).
        val learnedCount = dao.dao.countCardsByFilter(id, 4)
        // The pair's first value goes into the tile as a count. The second is formatted as
        // relative time and placed after the next-memory-time prefix.
        @Suppress("UNCHECKED_CAST", "SpellCheckingInspection")
        val countAndTime = (dao.dao as FmSystemDao_Impl).getPairByFlags(
            id,
            true,
            true
        )
        val memoryName = model.memoryRepository.getMemoryByName(entity.memoryModelId)
        // An empty model name falls back to the unnamed-model string.
        val memoryModelName = memoryName.ifEmpty {
            App.appContext.getString(R.string.memory_model_unnamed)
        }
        return CardBagViewData(
                id,
                entity.name,
                entity.parentId,
                cardCount,
                learnedCount,
                countAndTime.first,
                memoryModelName,
                entity.learnNewCardOrder,
                App.appContext.getString(R.string.next_memory_time_pref) +
                        TimeUtil.formatRelativeTime(countAndTime.second, 2),
                entity.coverImageName,
                entity.isDefault,
                entity.isRapidAccess,
                // A tile may be dragged in every direction of the grid.
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        )
    }
}
