/*
 * Serves DocManagementEntity rows of a raw query to Paging in LIMIT/OFFSET pages. db counts rows
 * and watches the listed tables, while dao.database reads each page's rows.
 */
package club.miletor.android.database

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import club.miletor.android.database.entitys.DocManagementEntity
import unnamed.RawQueryMapper

class TestStateCardBagListPagingSource(
    query: RoomRawQuery,
    val dao: FmSystemDao_Impl,
    db: RoomDatabase,
    vararg tables: String
) : LimitOffsetPagingSource<DocManagementEntity>(query, db, *tables) {
    /**
     * The query arrives already limited to the requested page, and the dao goes to the mapper with
     * it. Byte 7 must yield DocManagementEntity, since the cast checks only for a List.
     */
    override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<DocManagementEntity> {
        val dao = this.dao
        // Read-only, outside a transaction; the byte selects the row mapping
        return performSuspending(dao.database, true, false, RawQueryMapper(query, dao, 7.toByte())) as List<DocManagementEntity>
    }
}
