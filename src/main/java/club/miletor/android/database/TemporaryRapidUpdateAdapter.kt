/*
 * Updates the temporary_rapid_table row whose id matches the entity. It binds the same four
 * values, in the same order, as the insert adapter, plus the key for the WHERE clause.
 */
package club.miletor.android.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.ConvertersEntity
import club.miletor.android.database.entitys.TemporaryRapidEntity

internal class TemporaryRapidUpdateAdapter(val dao: FmSystemDao_Impl) :
  EntityDeleteOrUpdateAdapter<TemporaryRapidEntity>() {
    protected override fun createQuery(): String = "UPDATE `temporary_rapid_table` SET `id` = ?,`rapid_access_id` = ?,`rapid_access_type` = ?,`article_create_time` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: TemporaryRapidEntity) {
      val _converter: ConvertersEntity = dao.converters
      statement.bindLong(1, entity.userId.toLong())
      statement.bindLong(2, entity.targetId.toLong())
      statement.bindLong(3, ConvertersEntity.temporaryRapidTypeToInt(entity.type).toLong())
      statement.bindLong(4, entity.createTime)
      // userId fills both the id column and the WHERE key, so the row rewritten is the one whose
      // id equals userId; for example, userId 5 rewrites row 5.
      statement.bindLong(5, entity.userId.toLong())
    }
  }
