/*
 * Writes every column of an ArticleAmdtEntity back to the article_amdt_table row whose id matches.
 * It binds the same values, in the same order and through the same converter, as the insert
 * adapter, and adds a seventh parameter for the WHERE clause.
 */
package club.miletor.android.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.ArticleAmdtEntity
import club.miletor.android.database.entitys.ConvertersEntity

internal class ArticleAmdtUpdateAdapter(val dao: FmSystemDao_Impl) :
  EntityDeleteOrUpdateAdapter<ArticleAmdtEntity>() {
    protected override fun createQuery(): String = "UPDATE `article_amdt_table` SET `id` = ?,`card_id` = ?,`article_json` = ?,`is_star` = ?,`memory_address` = ?,`create_time` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ArticleAmdtEntity) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.cardId.toLong())
      val _converter: ConvertersEntity = dao.converters
      statement.bindText(3, _converter.encodeBlockTypes(entity.articleJson))
      statement.bindLong(4, if (entity.isStar) 1L else 0L)
      statement.bindLong(5, entity.memoryAddress.toLong())
      statement.bindLong(6, entity.createTime)
      // The id is bound twice: position 1 sets the id to itself and position 7 selects the row. So
      // an entity with id 42 rewrites row 42, and an id with no matching row changes nothing.
      statement.bindLong(7, entity.id.toLong())
    }
  }
