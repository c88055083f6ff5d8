/*
 * Fetches the custom memory entity with the given id through the memory repository's DAO; the
 * result is null when none is found.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.CustomMemoryEntity

class GroupingFragmentMemoryLoader(
    private val fragment: GroupingFragment,
    private val memoryId: Long
) {
    suspend fun load(): CustomMemoryEntity? {
        return (fragment.groupViewModel.memoryRepository.fmSystemDao as FmSystemDao_Impl).getCustomMemoryById(memoryId)
    }
}
