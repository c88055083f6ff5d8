/*
 * Serves MarketItemEntity rows of a raw query to Paging in LIMIT/OFFSET pages. db counts the rows
 * and tracks the listed tables, and dao.database reads each page.
 */
package club.miletor.android.database

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import club.miletor.android.database.entitys.MarketItemEntity
import unnamed.RoomQueryReader

class MarketListPagingSource(
    query: RoomRawQuery,
    val dao: FmSystemDao_Impl,
    db: RoomDatabase,
    vararg tables: String
) : LimitOffsetPagingSource<MarketItemEntity>(query, db, *tables) {
    /**
     * RoomQueryReader gets no dao, and its byte 1 goes to a different class than RawQueryMapper's
     * byte 1. It must yield MarketItemEntity, since the cast does not check elements.
     */
    override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<MarketItemEntity> {
        // Read-only, outside a transaction; the byte selects the row mapping
        return performSuspending(dao.database, true, false, RoomQueryReader(query, 1.toByte())) as List<MarketItemEntity>
    }
}
