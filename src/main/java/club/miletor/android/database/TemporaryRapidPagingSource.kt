package club.miletor.android.database

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import club.miletor.android.database.entitys.TemporaryRapidEntity
import unnamed.RawQueryMapper

/**
 * Pages TemporaryRapidEntity rows by LIMIT/OFFSET. Writes to any listed table invalidate it; rows
 * are read through dao.database, not db.
 *
 * Room's own invalidation starts later and skips writes made while the first page loads, so a list
 * that fits one page could keep rows already deleted; [observer], added at once, invalidates on them.
 */
class TemporaryRapidPagingSource(
    query: RoomRawQuery,
    val dao: FmSystemDao_Impl,
    db: RoomDatabase,
    vararg tables: String
) : LimitOffsetPagingSource<TemporaryRapidEntity>(query, db, *tables) {
    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        db.invalidationTracker.addObserver(observer)
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<TemporaryRapidEntity> {
        val dao = this.dao
        // Read-only, outside a transaction; the byte selects the row mapping
        return performSuspending(dao.database, true, false, RawQueryMapper(query, dao, 6.toByte())) as List<TemporaryRapidEntity>
    }
}
