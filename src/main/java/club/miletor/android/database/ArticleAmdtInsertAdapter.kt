/*
 * Binds an ArticleAmdtEntity onto a single INSERT into article_amdt_table. Room takes the SQL from
 * createQuery and calls bind for each entity, and bind fills the six placeholders in the column
 * order of that SQL. The articleJson value is turned into text by the DAO's ConvertersEntity, and
 * isStar is stored as 1 or 0.
 */
package club.miletor.android.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.ArticleAmdtEntity
import club.miletor.android.database.entitys.ConvertersEntity

internal class ArticleAmdtInsertAdapter(val dao: FmSystemDao_Impl) :
  EntityInsertAdapter<ArticleAmdtEntity>() {
    /**
     * nullif(?, 0) turns an id of 0 into NULL. When id is an integer primary key, SQLite then
     * picks the key for a new entity, while any other id is inserted as given.
     */
    protected override fun createQuery(): String = "INSERT INTO `article_amdt_table` (`id`,`card_id`,`article_json`,`is_star`,`memory_address`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ArticleAmdtEntity) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.cardId.toLong())
      val _converter: ConvertersEntity = dao.converters
      statement.bindText(3, _converter.encodeBlockTypes(entity.articleJson))
      statement.bindLong(4, if (entity.isStar) 1L else 0L)
      statement.bindLong(5, entity.memoryAddress.toLong())
      statement.bindLong(6, entity.createTime)
    }
  }
