/*
 * Serves AmdtDao.AmdtData rows of a raw query to Paging in LIMIT/OFFSET pages. The base class
 * counts rows and watches the listed tables through db, while each page's rows are read through
 * dao.database.
 */
package club.miletor.android.database

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import club.miletor.android.database.fmsdaos.AmdtDao
import unnamed.RoomQueryReader

class AmdtListPagingSource(
    query: RoomRawQuery,
    val dao: FmSystemDao_Impl,
    db: RoomDatabase,
    vararg tables: String
) : LimitOffsetPagingSource<AmdtDao.AmdtData>(query, db, *tables) {
    /**
     * The base class hands in the query already limited to this page. The cast only checks that a
     * List came back, so byte 0 must select a mapping that yields AmdtData.
     */
    override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<AmdtDao.AmdtData> {
        // Read-only, outside a transaction; the byte selects the row mapping
        return performSuspending(dao.database, true, false, RoomQueryReader(query, 0.toByte())) as List<AmdtDao.AmdtData>
    }
}
