package club.miletor.android.filesystem.grouping

import androidx.lifecycle.ViewModel

import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.MemoryRepository

import kotlinx.coroutines.flow.MutableStateFlow

class CardBagMemoryFilterViewModel(
    val fmSystemRepository: FmSystemRepository,
    val memoryRepository: MemoryRepository
) : ViewModel() {
   /**
    * Read by saveCardMemoryIdStep to find the Pocket entry, so set it before saving; 0L is used
    * as-is.
    */
   var cardBagId = 0L
    val cardMemoryId = MutableStateFlow<Long?>(null)
    data class MemoryFilterData(
        val memoryModel: CustomMemoryEntity,
        val isCardMemory: Boolean
    )
}
