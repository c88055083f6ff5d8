/*
 * Feeds CardDao.CardWithLog rows from a raw query to Paging one LIMIT/OFFSET page at a time. A
 * write to any listed table invalidates it, and Paging must then build a new source.
 */
package club.miletor.android.database

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import club.miletor.android.database.fmsdaos.CardDao
import unnamed.RawQueryMapper

class CardWithMemoryLogPagingSource(
    query: RoomRawQuery,
    val dao: FmSystemDao_Impl,
    db: RoomDatabase,
    vararg tables: String
) : LimitOffsetPagingSource<CardDao.CardWithLog>(query, db, *tables) {
    /**
     * Rows come from dao.database, not db. The List cast does not check elements, so byte 2 must
     * yield CardWithLog items; otherwise the error appears only when an item is read.
     */
    override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<CardDao.CardWithLog> {
        val dao = this.dao
        // Read-only, outside a transaction; the byte selects the row mapping
        return performSuspending(dao.database, true, false, RawQueryMapper(query, dao, 2.toByte())) as List<CardDao.CardWithLog>
    }
}
