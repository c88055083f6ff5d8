/*
 * Maps each memory model, keeping order, to a MemoryFilterData whose flag is true when its id
 * equals cardMemoryId.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.CustomMemoryEntity

internal fun CardBagMemoryFilterViewModel.getMemoryModelsStep(
    memoryModels: List<CustomMemoryEntity>, cardMemoryId: Long?
) =
    memoryModels.map { CardBagMemoryFilterViewModel.MemoryFilterData(it, cardMemoryId == it.id) }
