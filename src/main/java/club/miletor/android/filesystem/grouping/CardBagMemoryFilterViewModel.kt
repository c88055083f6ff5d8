/*
 * Holds a card bag id and a chosen memory id, and exposes the repository's memory models with the
 * chosen one flagged. Any change to cardMemoryId or to the stored models emits the flagged list
 * again. Saving reads cardBagId and cardMemoryId.value, so set both first, since cardBagId starts
 * at 0L.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.ViewModel

import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.MemoryRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class CardBagMemoryFilterViewModel(
    val fmSystemRepository: FmSystemRepository,
    val memoryRepository: MemoryRepository
) : ViewModel() {
   var cardBagId = 0L
    val cardMemoryId = MutableStateFlow<Long?>(null)
    data class MemoryFilterData(
        val memoryModel: CustomMemoryEntity,
        val isCardMemory: Boolean
    )

    // Every memory model, the one of this card bag flagged; follows both the models and cardMemoryId.
    fun getMemoryModels(): Flow<List<MemoryFilterData>> =
        combine(memoryRepository.getAllMemoriesFlow(), cardMemoryId) { models, id -> getMemoryModelsStep(models, id) }

    fun saveCardMemoryId() = saveCardMemoryIdStep()
}
