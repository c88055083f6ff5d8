/*
 * Wraps FmSystemDao for custom memory models. It counts them, streams them as a Flow, saves them
 * in bulk and looks them up by id. getMemoryByName turns an id into a name that can be shown.
 */
package club.miletor.android.repository

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.FmSystemDao
import club.miletor.android.database.entitys.CustomMemoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class MemoryRepository(val fmSystemDao: FmSystemDao) {

    fun countMemories(): Int {
        return fmSystemDao.countMemoryModels()
    }

    fun getAllMemoriesFlow(): Flow<List<CustomMemoryEntity>> = fmSystemDao.getMemoriesFlow()

    /** Saves the memory models; returns their row ids. */
    fun insertMemories(entities: List<CustomMemoryEntity>): List<Long> = fmSystemDao.upsertMemories(entities)

    fun getMemories(ids: List<Long?>): List<CustomMemoryEntity?> {
        return fmSystemDao.getCustomMemoriesByIds(ids)
    }

    /**
     * This runs on the IO dispatcher. A null id, an id with no row, or a row whose memoryName is
     * null all fall back to the no_memory_model string resource, so callers always get a non-null
     * String.
     */
    suspend fun getMemoryByName(id: Long?): String = withContext(Dispatchers.IO) {
        if (id == null) {
            return@withContext App.appContext.getString(R.string.no_memory_model)
        }
        val memoryModel = fmSystemDao.getCustomMemoryById(id)?.memoryName
        if (memoryModel != null) {
            return@withContext memoryModel
        }
            return@withContext App.appContext.getString(R.string.no_memory_model)
    }

}
