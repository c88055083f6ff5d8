/*
 * Deletes the memory model through the DAO by its id. An entity with a null id is skipped, and
 * nothing is deleted.
 */
package club.miletor.android.filesystem.memory

import club.miletor.android.database.entitys.CustomMemoryEntity

class MemoryEntityCleanup(
    private val fragment: MemoryFragment,
    private val entity: CustomMemoryEntity
) {

    suspend fun run() {
        entity.id?.let {
            fragment.viewModel.repository.fmSystemDao.deleteMemory(it)
        }
    }
}
