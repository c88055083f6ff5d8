/*
 * Pages articles out of a raw query. LimitOffsetPagingSource runs the query one window at a time
 * and watches the tables named in ss, and convertRows maps each window's rows to ArticleEntity
 * through RawQueryMapper on the dao's database.
 */
package club.miletor.android.database

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import club.miletor.android.database.entitys.ArticleEntity
import unnamed.RawQueryMapper

internal class FullGroupingAndArticlePagingSource(
    query: RoomRawQuery,
    private val dao: FmSystemDao_Impl,
    database: RoomDatabase,
    ss: Array<String>,
) : LimitOffsetPagingSource<ArticleEntity>(query, database, *ss) {
    // Reads one page of articles in a read-only, non-transactional connection
    protected override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<ArticleEntity> {
        // The mapper's result is cast to List<ArticleEntity> without a check.
        return performSuspending(dao.db, true, false, RawQueryMapper(query, dao, 0)) as List<ArticleEntity>
    }
}
