/*
 * Stores and queries rows of temporary_card_table through Room, turning each TemporaryCard's
 * memory state into an integer with ConvertersEntity. Writes run in performBlocking inside a
 * transaction. Reads run read-only with no transaction. Each method prepares one statement and
 * closes it in finally, even when stepping throws. Expiry tests compare end_time in milliseconds
 * against SQLite's current Unix seconds times 1000, so the pending and stale counts split the
 * table at the same cutoff. The two observe methods return Room flows of card ids that re-run
 * their query whenever any listed table changes.
 */
package club.miletor.android.database.fmsdaos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.ConvertersEntity
import club.miletor.android.database.entitys.TemporaryCard
import club.miletor.android.database.entitys.TemporaryCardState
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TemporaryMemoryDao_Impl(
  database: RoomDatabase,
) : TemporaryMemoryDao {
  @JvmField
  public val converters: ConvertersEntity = ConvertersEntity()

  /**
   * Tries the insert first and falls back to the update adapter when the insert hits a primary key
   * or unique conflict; it is built in init because it needs both adapters defined there.
   */
  @JvmField
  public val upsertAdapter: EntityUpsertAdapter<TemporaryCard>

  @JvmField
  public val database:
      RoomDatabase

  init {
    this.database = database
    this.upsertAdapter = EntityUpsertAdapter<TemporaryCard>(object :
        EntityInsertAdapter<TemporaryCard>() {
      protected override fun createQuery(): String =
          "INSERT INTO `temporary_card_table` (`temporary_Id`,`card_Id`,`memory_state`,`start_time`,`end_time`) VALUES (?,?,?,?,?)"

      // Binds the five columns in the INSERT order; the card's id is bound as is, so an existing
      // temporary_Id causes the conflict that sends the upsert to the update.
      protected override fun bind(statement: SQLiteStatement, entity: TemporaryCard) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.temporaryCardId)
        val _tmp: Int = ConvertersEntity.temporaryCardStateToInt(entity.memoryState)
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.startTime)
        statement.bindLong(5, entity.endTime)
      }
    }, object : EntityDeleteOrUpdateAdapter<TemporaryCard>() {
      protected override fun createQuery(): String =
          "UPDATE `temporary_card_table` SET `temporary_Id` = ?,`card_Id` = ?,`memory_state` = ?,`start_time` = ?,`end_time` = ? WHERE `temporary_Id` = ?"

      // Slot 6 repeats the id for the WHERE clause, so the row is found by temporary_Id and all
      // five columns are rewritten, the id with its own value.
      protected override fun bind(statement: SQLiteStatement, entity: TemporaryCard) {
        val _tmpTemporaryId: Long = entity.id.toLong()
        statement.bindLong(1, _tmpTemporaryId)
        statement.bindLong(2, entity.temporaryCardId)
        val _tmp: Int = ConvertersEntity.temporaryCardStateToInt(entity.memoryState)
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.startTime)
        statement.bindLong(5, entity.endTime)
        statement.bindLong(6, _tmpTemporaryId)
      }
    })
  }

  /**
   * Matches on card_Id rather than temporary_Id, so every row for that card gets the new state; a
   * card with no row changes nothing and raises no error.
   */
  public override fun updateCardState(cardId: Long, state: TemporaryCardState) {
    val _sql: String = "UPDATE temporary_card_table SET memory_state = ? WHERE card_Id = ?"
    performBlocking(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: Int = ConvertersEntity.temporaryCardStateToInt(state)
        _stmt.bindLong(1, _tmp.toLong())
        _stmt.bindLong(2, cardId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Also overwrites both times; the bind order must follow the SET list, with cardId last for the
   * WHERE clause.
   */
  public override fun updateCardStateWithTimes(
    cardId: Long,
    state: TemporaryCardState,
    startTime: Long,
    endTime: Long,
  ) {
    val _sql: String =
        "UPDATE temporary_card_table SET memory_state = ?,start_time = ?,end_time = ? WHERE card_Id = ?"
    performBlocking(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: Int = ConvertersEntity.temporaryCardStateToInt(state)
        _stmt.bindLong(1, _tmp.toLong())
        _stmt.bindLong(2, startTime)
        _stmt.bindLong(3, endTime)
        _stmt.bindLong(4, cardId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes rows whose end_time is strictly before now in milliseconds: at now = 100 s the cutoff
   * is 100000, so end_time 99999 is removed and 100000 stays.
   */
  public override fun removeExpired() {
    val _sql: String =
        "DELETE FROM temporary_card_table WHERE end_time < (strftime('%s','now') * 1000)"
    performBlocking(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clearAll() {
    val _sql: String = "DELETE FROM temporary_card_table"
    performBlocking(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by the primary key temporary_Id; an id with no row deletes nothing.
   */
  public override fun deleteById(id: Int) {
    val _sql: String = "DELETE FROM temporary_card_table WHERE temporary_Id = ?"
    performBlocking(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The whole list is upserted inside one transaction, so an exception part way rolls the batch
   * back.
   */
  public override fun insertAll(entities: ArrayList<TemporaryCard>) {
    performBlocking(database, false, true) { _connection ->
      upsertAdapter.upsert(_connection, entities)
    }
  }

  /**
   * COUNT(*) always yields one row, so the 0 branch only guards a step that returns false; the
   * Long count is narrowed to Int.
   */
  public override fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM temporary_card_table"
    return performBlocking(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * On an empty table MAX gives NULL, which getLong reads as 0, the same as the fallback.
   */
  public override fun getMaxId(): Long {
    val _sql: String = "SELECT MAX(temporary_Id) FROM temporary_card_table"
    return performBlocking(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Latest end_time over all rows, in the same milliseconds as the stored times; 0 when there are
   * no rows.
   */
  public override fun getLastTouchTime(): Long {
    val _sql: String = "SELECT MAX(end_time) FROM temporary_card_table"
    return performBlocking(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The state goes through the same converter used on write, so the count matches rows saved by
   * upsert or the update methods.
   */
  public override fun countByState(state: TemporaryCardState): Int =
      performBlocking(database, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM temporary_card_table WHERE memory_state = ?")
    try {
      _stmt.bindLong(1, ConvertersEntity.temporaryCardStateToInt(state).toLong())
      if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
  }

  /**
   * Earliest start_time, or 0 on an empty table because MIN over no rows is NULL.
   */
  public override fun getFirstStartTime(): Long = performBlocking(database, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT MIN(start_time) FROM temporary_card_table")
    try {
      if (_stmt.step()) _stmt.getLong(0) else 0L
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counts rows with end_time at or after now; countStale uses the strict opposite test, so at one
   * instant each row falls into exactly one of the two counts.
   */
  public override fun countPending(): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM temporary_card_table WHERE end_time >= (strftime('%s','now') * 1000)"
    return performBlocking(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun countStale(): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM temporary_card_table WHERE end_time < (strftime('%s','now') * 1000)"
    return performBlocking(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts distinct cards, so two rows sharing card_Id 7 count once here but twice in count().
   */
  public override fun countEntries(): Int {
    val _sql: String = "SELECT COUNT(DISTINCT card_Id) FROM temporary_card_table"
    return performBlocking(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeAll(): Flow<List<Long>> {
    // The sub-select only makes the flow observe article_table as well.
    val _sql: String =
        "SELECT card_Id FROM temporary_card_table,(SELECT COUNT(*) FROM article_table)"
    // Runs outside a transaction and re-queries when either table is invalidated; the sub-select
    // always yields one row, even on an empty article_table, so there is one result row per
    // temporary card row.
    return createFlow(database, false, arrayOf("temporary_card_table",
        "article_table")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          _result.add(_stmt.getLong(0))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeByGroup(groupId: Long?, isTrash: Boolean): Flow<List<Long>> {
    val _sql: String =
        "SELECT temporary_card_table.card_Id FROM temporary_card_table INNER JOIN article_table ON article_table.id = temporary_card_table.card_Id LEFT JOIN docManagement_table ON docManagement_table.id = article_table.doc_id WHERE (? IS NULL OR docManagement_table.id = ?) AND article_table.is_trash = ?"
    return createFlow(database, false, arrayOf("temporary_card_table", "article_table",
        "docManagement_table")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A null groupId binds NULL to both slots, which makes the first test true so every group
        // matches; otherwise both slots get the id and only articles whose doc_id points at that
        // group pass. Because of the LEFT JOIN, articles with no matching docManagement row show
        // up only when groupId is null.
        if (groupId == null) {
          _stmt.bindNull(1)
          _stmt.bindNull(2)
        } else {
          _stmt.bindLong(1, groupId)
          _stmt.bindLong(2, groupId)
        }
        // is_trash is compared as 0 or 1, so isTrash = true keeps only rows where is_trash = 1.
        val _tmp: Int = if (isTrash) 1 else 0
        _stmt.bindLong(3, _tmp.toLong())
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          _result.add(_stmt.getLong(0))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
