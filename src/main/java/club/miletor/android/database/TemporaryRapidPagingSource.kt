package club.miletor.android.database

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import club.miletor.android.database.entitys.TemporaryRapidEntity
import unnamed.RawQueryMapper

/**
 * Pages TemporaryRapidEntity rows by LIMIT/OFFSET. Writes to any listed table invalidate it; rows
 * are read through dao.database, not db.
 */
class TemporaryRapidPagingSource(
    query: RoomRawQuery,
    val dao: FmSystemDao_Impl,
    db: RoomDatabase,
    vararg tables: String
) : LimitOffsetPagingSource<TemporaryRapidEntity>(query, db, *tables) {
    override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<TemporaryRapidEntity> {
        val dao = this.dao
        // Read-only, outside a transaction; the byte selects the row mapping
        return performSuspending(dao.database, true, false, RawQueryMapper(query, dao, 6.toByte())) as List<TemporaryRapidEntity>
    }
}
