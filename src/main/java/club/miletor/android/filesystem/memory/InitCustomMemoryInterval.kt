package club.miletor.android.filesystem.memory

import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.CustomMemoryEntity

internal suspend fun MemoryDetailsViewModel.initCustomMemoryInterval(id: Long) {
    // A saved id beats the argument, so a model saved after opening as new reloads by its new id.
    val memoryId:Long = savedStateHandle["memoryId"]?:id
    val customMemoryById = (repository.fmSystemDao as FmSystemDao_Impl).getCustomMemoryById(memoryId)
    // Without a saved flag: default models get no edit state, stored custom ones open
    // read-only and new ones open in edit mode
    mutableStateFlow.value = (customMemoryById?: CustomMemoryEntity(id = -1L)) to
            (savedStateHandle.get<Boolean>("isEdit")?: when (customMemoryById?.isDefault) {
                true -> null
                false -> false
                null -> true
            })
}
