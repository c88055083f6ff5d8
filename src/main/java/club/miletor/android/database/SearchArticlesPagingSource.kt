/*
 * Loads ArticleEntity rows from a raw query in LIMIT/OFFSET pages for Paging. Counts and table
 * observation use db, while each page's rows come from dao.database.
 */
package club.miletor.android.database

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import club.miletor.android.database.entitys.ArticleEntity
import unnamed.RawQueryMapper

class SearchArticlesPagingSource(
    query: RoomRawQuery,
    val dao: FmSystemDao_Impl,
    db: RoomDatabase,
    vararg tables: String
) : LimitOffsetPagingSource<ArticleEntity>(query, db, *tables) {
    /**
     * Byte 10 must choose a mapping producing ArticleEntity. The cast verifies only that the
     * result is a List, so a mismatched element fails later, where it is used.
     */
    override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<ArticleEntity> {
        val dao = this.dao
        // Read-only, outside a transaction; the byte selects the row mapping
        return performSuspending(dao.database, true, false, RawQueryMapper(query, dao, 10.toByte())) as List<ArticleEntity>
    }
}
