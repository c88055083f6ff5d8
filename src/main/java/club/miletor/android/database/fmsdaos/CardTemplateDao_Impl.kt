/*
 * Room-backed access to the card_templates table. Reads, inserts, deletes, star toggling and
 * renames run through performBlocking on db, and the two list queries return Flows that re-query
 * whenever the table changes. Both row readers go through __read, which maps columns by name and
 * decodes the content and tag columns. The insert adapter binds rows using this DAO's converters,
 * so that field must exist before init builds the adapter. Read calls pass isReadOnly true without
 * a transaction, and writes pass false and run in a transaction.
 */
package club.miletor.android.database.fmsdaos

import unnamed.WorkDatabaseQuery

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.CardTemplateEntity
import club.miletor.android.database.entitys.ConvertersEntity
import kotlinx.coroutines.flow.Flow
import unnamed.CardTemplateDaoAction

@Suppress("UNCHECKED_CAST")
public class CardTemplateDao_Impl(
  @JvmField public val db: RoomDatabase,
) : CardTemplateDao {
  /**
   * Both lookups hand performBlocking a WorkDatabaseQuery built from the pattern and a selector
   * byte, 0 here and 1 below, and cast the block's result to Long?, so a null result stays null.
   */
  public override fun getCardStickerByName(pattern: String): Long? = performBlocking(db, true, false,
      WorkDatabaseQuery(pattern, 0.toByte())) as Long?

  public override fun getAlbumTemplate(pattern: String): Long? = performBlocking(db, true, false,
      WorkDatabaseQuery(pattern, 1.toByte())) as Long?

  @JvmField
  public val converters: ConvertersEntity = ConvertersEntity()

  @JvmField
  public val __insertAdapterOfCardTemplateEntity: EntityInsertAdapter<CardTemplateEntity>

  @JvmField
  public val __deleteAdapterOfCardTemplateEntity: EntityDeleteOrUpdateAdapter<CardTemplateEntity>
  /**
   * The insert adapter takes this DAO so its bind can reach converters, which is declared above
   * this block and so is already set when the block runs.
   */
  init {this.__insertAdapterOfCardTemplateEntity = CardTemplateInsertAdapter(this)
    this.__deleteAdapterOfCardTemplateEntity = CardTemplateDeleteAdapter()

  }

  /**
   * The block's result is read as a Number and widened to Long, so any numeric type it returns is
   * accepted.
   */
  public override fun insert(template: CardTemplateEntity): Long = (performBlocking(db, false, true,
      CardTemplateDaoAction(this, template, 1.toByte())) as Number).toLong()

  public override fun delete(template: CardTemplateEntity) {
    performBlocking(db, false, true, CardTemplateDaoAction(this, template, 0.toByte()))
  }

  public override fun getCardById(id: Long): CardTemplateEntity? = performBlocking(db, true, false) {
      _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM card_templates WHERE id = ?")
    try {
      _stmt.bindLong(1, id)
      // Only the first row is read, and no match yields null.
      if (_stmt.step()) __read(_stmt) else null
    } finally {
      _stmt.close()
    }
  }

  /**
   * Starred rows come first, then the newest by created_at; null means no parameter is bound.
   */
  public override fun getAllTemplates(): Flow<List<CardTemplateEntity>> = __observe(
      "SELECT * FROM card_templates ORDER BY is_starred DESC, created_at DESC", null)

  /**
   * Templates whose name or text holds the query.
   */
  public override fun searchTemplates(query: String): Flow<List<CardTemplateEntity>> = __observe(
      "SELECT * FROM card_templates WHERE name LIKE '%' || ? || '%' OR display_text LIKE '%' || ? || '%' ORDER BY is_starred DESC, created_at DESC",
      query)

  /**
   * The CASE turns 0 into 1 and any other value into 0; an unknown id matches no row and changes
   * nothing.
   */
  public override fun toggleStarStatus(id: Long) {
    performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("UPDATE card_templates SET is_starred = CASE WHEN is_starred = 0 THEN 1 ELSE 0 END WHERE id = ?")
      try {
        _stmt.bindLong(1, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun updateName(name: String, id: Long): Int = performBlocking(db, false, true) {
      _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE card_templates SET name = ? WHERE id = ?")
    try {
      _stmt.bindText(1, name)
      _stmt.bindLong(2, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    // Counted on the same connection right after the UPDATE, so it reports that statement's rows:
    // one per row with that id, and 0 for an unknown id.
    getTotalChangedRows(_connection)
  }

  /**
   * Runs the query again on each emission. The search SQL has two placeholders, so a non-null
   * query string fills both of them.
   */
  private fun __observe(sql: String, query: String?): Flow<List<CardTemplateEntity>> = createFlow(db,
      false, arrayOf("card_templates")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      if (query != null) {
        _stmt.bindText(1, query)
        _stmt.bindText(2, query)
      }
      val _result = mutableListOf<CardTemplateEntity>()
      while (_stmt.step()) _result.add(__read(_stmt))
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Columns are found by name, so their order in SELECT * does not matter, but a missing column
   * throws; any nonzero is_starred reads as true.
   */
  private fun __read(_stmt: SQLiteStatement): CardTemplateEntity {
    fun col(name: String) = getColumnIndexOrThrow(_stmt, name)
    return CardTemplateEntity(
        _stmt.getLong(col("id")),
        _stmt.getText(col("name")),
        _stmt.getText(col("cover_image_name")),
        _stmt.getText(col("article_image")),
        _stmt.getText(col("article_audio")),
        _stmt.getText(col("fixed_point_card")),
        converters.decodeBlockTypes(_stmt.getText(col("content"))),
        _stmt.getText(col("display_text")),
        ConvertersEntity.decodeCardTemplateTags(_stmt.getText(col("tag_identifier"))),
        _stmt.getLong(col("is_starred")) != 0L,
        _stmt.getLong(col("created_at")))
  }
}
