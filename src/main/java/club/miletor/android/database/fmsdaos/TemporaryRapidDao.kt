/*
 * Declares the data operations on temporary rapid entities: lookups and deletes by access id, a
 * type-filtered flow, a paging source, a count and a batch upsert.
 */
package club.miletor.android.database.fmsdaos

import androidx.paging.PagingSource
import club.miletor.android.database.entitys.TemporaryRapidEntity
import club.miletor.android.database.entitys.TemporaryRapidType
import kotlinx.coroutines.flow.Flow

interface TemporaryRapidDao {
    fun getByAccessIds(accessIds: List<Long>): List<TemporaryRapidEntity>

    fun deleteByAccessIds(accessIds: List<Long>): Int

    fun observeByType(type: TemporaryRapidType): Flow<List<TemporaryRapidEntity>>

    fun queryTemporaryRapidPagingSource(): PagingSource<Int, TemporaryRapidEntity>

    fun countTemporaryRapids(): Int

    fun upsertRapids(entities: ArrayList<TemporaryRapidEntity>)
}
