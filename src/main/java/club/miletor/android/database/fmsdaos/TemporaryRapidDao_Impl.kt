/*
 * Implements TemporaryRapidDao with Room against temporary_rapid_table, storing each entity's type
 * as an integer through ConvertersEntity. The access-id methods build an IN clause with one
 * placeholder per id and bind the ids in list order. The flow and the paging source re-run when
 * their listed tables change. Every reader maps a row by position: column 0 to the id, 1 to the
 * access id, 2 to the type and 3 to the creation time. Writes run through performBlocking in a
 * transaction, and the paging source reads with performSuspending.
 */
package club.miletor.android.database.fmsdaos

import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.ConvertersEntity
import club.miletor.android.database.entitys.TemporaryRapidEntity
import club.miletor.android.database.entitys.TemporaryRapidType
import kotlinx.coroutines.flow.Flow
import unnamed.MultiQueryFunction

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TemporaryRapidDao_Impl(
  database: RoomDatabase,
) : TemporaryRapidDao {
  @JvmField
  public val converters: ConvertersEntity = ConvertersEntity()

  /**
   * Inserts first and switches to the update when the key already exists.
   */
  @JvmField
  public val upsertAdapter: EntityUpsertAdapter<TemporaryRapidEntity>

  @JvmField
  public val database: RoomDatabase

  init {
    this.database = database
    this.upsertAdapter = EntityUpsertAdapter<TemporaryRapidEntity>(object :
        EntityInsertAdapter<TemporaryRapidEntity>() {
      // nullif turns a bound 0 into NULL, so an entity whose userId is 0 is inserted with no
      // chosen id and, if id is an integer primary key, SQLite assigns one; any other value is
      // stored as given.
      protected override fun createQuery(): String =
          "INSERT INTO `temporary_rapid_table` (`id`,`rapid_access_id`,`rapid_access_type`,`article_create_time`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TemporaryRapidEntity) {
        val _tmpId: Long = entity.userId
        statement.bindLong(1, _tmpId)
        statement.bindLong(2, entity.targetId)
        val _tmp: Int = ConvertersEntity.temporaryRapidTypeToInt(entity.type)
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.createTime)
      }
    }, object : EntityDeleteOrUpdateAdapter<TemporaryRapidEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `temporary_rapid_table` SET `id` = ?,`rapid_access_id` = ?,`rapid_access_type` = ?,`article_create_time` = ? WHERE `id` = ?"

      // Slot 5 repeats userId for the WHERE clause, so the conflicting row is found by id and all
      // four columns are rewritten.
      protected override fun bind(statement: SQLiteStatement, entity: TemporaryRapidEntity) {
        val _tmpId: Long = entity.userId
        statement.bindLong(1, _tmpId)
        statement.bindLong(2, entity.targetId)
        val _tmp: Int = ConvertersEntity.temporaryRapidTypeToInt(entity.type)
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.createTime)
        statement.bindLong(5, _tmpId)
      }
    })
  }

  /**
   * With accessIds [7, 9] the SQL ends in IN (?,?), with 7 bound to slot 1 and 9 to slot 2; the
   * placeholder count and the binding loop must stay in step.
   */
  public override fun getByAccessIds(accessIds: List<Long>): List<TemporaryRapidEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM temporary_rapid_table WHERE rapid_access_id IN (")
    appendPlaceholders(_stringBuilder, accessIds.size)
    val _sql: String = _stringBuilder.append(")").toString()
    return performBlocking(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in accessIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<TemporaryRapidEntity> = mutableListOf()
        while (_stmt.step()) {
          // The type is stored as an integer in column 2 and converted back; columns are read by
          // position, so they rely on the table order id, rapid_access_id, rapid_access_type,
          // article_create_time.
          val _tmpType: TemporaryRapidType =
              ConvertersEntity.intToTemporaryRapidType(_stmt.getLong(2).toInt())
          _result.add(TemporaryRapidEntity(_stmt.getLong(0), _stmt.getLong(1), _tmpType,
              _stmt.getLong(3)))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of rows this DELETE removed, read with getTotalChangedRows on the same
   * connection right after step, inside the write transaction.
   */
  public override fun deleteByAccessIds(accessIds: List<Long>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM temporary_rapid_table WHERE rapid_access_id IN (")
    appendPlaceholders(_stringBuilder, accessIds.size)
    val _sql: String = _stringBuilder.append(")").toString()
    return performBlocking(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in accessIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Re-emits the full list for one type whenever temporary_rapid_table changes; the type is bound
   * through the same converter used on write.
   */
  public override fun observeByType(type: TemporaryRapidType): Flow<List<TemporaryRapidEntity>> {
    val _sql: String = "SELECT * FROM temporary_rapid_table WHERE rapid_access_type = ?"
    return createFlow(database, false, arrayOf("temporary_rapid_table")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: Int = ConvertersEntity.temporaryRapidTypeToInt(type)
        _stmt.bindLong(1, _tmp.toLong())
        val _result: MutableList<TemporaryRapidEntity> = mutableListOf()
        while (_stmt.step()) {
          val _tmpType: TemporaryRapidType =
              ConvertersEntity.intToTemporaryRapidType(_stmt.getLong(2).toInt())
          _result.add(TemporaryRapidEntity(_stmt.getLong(0), _stmt.getLong(1), _tmpType,
              _stmt.getLong(3)))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun queryTemporaryRapidPagingSource(): PagingSource<Int, TemporaryRapidEntity> {
    // The sub-selects only make the source invalidate on changes to those tables too.
    val _rawQuery: RoomRawQuery = RoomRawQuery(
        "SELECT * FROM temporary_rapid_table,(SELECT COUNT(*) FROM multiple_card_table),(SELECT COUNT(*) FROM article_table),(SELECT COUNT(*) FROM docManagement_table) ORDER BY id ASC") { _ -> }
    // LimitOffsetPagingSource pages this query with LIMIT and OFFSET and invalidates on any of the
    // four tables; ORDER BY id ASC keeps page boundaries stable between loads, and each one-row
    // sub-select keeps one result row per entity.
    return object : LimitOffsetPagingSource<TemporaryRapidEntity>(_rawQuery, database,
        *arrayOf("temporary_rapid_table", "multiple_card_table", "article_table",
        "docManagement_table")) {
      /**
       * Receives the query already cut to one page, applies its bindings (none are set on the
       * RoomRawQuery above) and maps each row the same way as the other readers.
       */
      public override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<TemporaryRapidEntity> =
          performSuspending(this@TemporaryRapidDao_Impl.database, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(query.sql)
        query.getBindingFunction().invoke(_stmt)
        try {
          val _result: MutableList<TemporaryRapidEntity> = mutableListOf()
          while (_stmt.step()) {
            val _tmpType: TemporaryRapidType =
                ConvertersEntity.intToTemporaryRapidType(_stmt.getLong(2).toInt())
            _result.add(TemporaryRapidEntity(_stmt.getLong(0), _stmt.getLong(1), _tmpType,
                _stmt.getLong(3)))
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  /** Empties temporary_rapid_table and returns how many rows it removed. */
  public override fun countTemporaryRapids(): Int =
      (performBlocking(database, false, true, MultiQueryFunction(13.toByte())) as Number).toInt()

  /**
   * The whole batch is upserted in one transaction.
   */
  public override fun upsertRapids(entities: ArrayList<TemporaryRapidEntity>) {
    performBlocking(database, false, true) { _connection ->
      upsertAdapter.upsert(_connection, entities)
    }
  }
}
