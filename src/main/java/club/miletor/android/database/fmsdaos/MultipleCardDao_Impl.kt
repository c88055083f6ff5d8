/*
 * Room-backed implementation of MultipleCardDao over multiple_card_table. Inserts go through an
 * upsert adapter that pairs the insert and update adapters, and both counts share one helper.
 * observeTable returns a Flow tied to the table's invalidation rather than to any row data. Reads
 * run with isReadOnly true and no transaction, while insert and deleteAll run as write
 * transactions.
 */
package club.miletor.android.database.fmsdaos

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.MultipleCardEntity
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
public class MultipleCardDao_Impl(
  @JvmField public val db: RoomDatabase,
) : MultipleCardDao {
  @JvmField
  public val upsertAdapter: EntityUpsertAdapter<MultipleCardEntity>

  /**
   * Room's upsert adapter first tries the plain INSERT and falls back to the UPDATE by id when the
   * insert hits a uniqueness conflict.
   */
  init {this.upsertAdapter = EntityUpsertAdapter<MultipleCardEntity>(MultipleCardInsertAdapter(),
      MultipleCardUpdateAdapter())

  }

  public val __db: RoomDatabase get() = db

  public override fun insert(entity: MultipleCardEntity): Long = performBlocking(db, false, true) {
      _connection -> upsertAdapter.upsertAndReturnId(_connection, entity) }

  public override fun getCardById(cardId: Long): MultipleCardEntity? = performBlocking(db, true,
      false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM multiple_card_table WHERE multiple_card_id = ? LIMIT 1")
    try {
      _stmt.bindLong(1, cardId)
      // A single step returns only the first match, since the same multiple_card_id may sit in
      // several rows.
      if (_stmt.step()) __read(_stmt) else null
    } finally {
      _stmt.close()
    }
  }

  public override fun countById(cardId: Long): Int = __count("SELECT COUNT(*) FROM multiple_card_table WHERE multiple_card_id = ?", cardId)

  public override fun getAllCards(): List<MultipleCardEntity> = performBlocking(db, true, false) {
      _connection -> __readAll(_connection) }

  public override fun getCardCount(): Int = __count("SELECT COUNT(*) FROM multiple_card_table", null)

  /**
   * The block runs no query and yields Unit, so each emission only signals that the table changed.
   */
  public override fun observeTable(): Flow<Unit> = createFlow(db, false, arrayOf("multiple_card_table")) { }

  public override fun deleteAll() {
    performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM multiple_card_table")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __count(sql: String, arg: Long?): Int = performBlocking(db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      if (arg != null) _stmt.bindLong(1, arg)
      // With arg null nothing is bound. If no row comes back the count is 0, and the Long count is
      // narrowed to Int.
      if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
  }

  private fun __readAll(_connection: SQLiteConnection): List<MultipleCardEntity> {
    // Rows come back oldest first by article_create_time; the caller supplies the connection, here
    // from the read-only block in getAllCards.
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM multiple_card_table ORDER BY article_create_time")
    try {
      val _result = mutableListOf<MultipleCardEntity>()
      while (_stmt.step()) _result.add(__read(_stmt))
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun __read(_stmt: SQLiteStatement): MultipleCardEntity = MultipleCardEntity(
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "multiple_card_id")),
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "article_create_time")))
}
