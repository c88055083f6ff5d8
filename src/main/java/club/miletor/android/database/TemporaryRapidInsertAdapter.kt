/*
 * Inserts a TemporaryRapidEntity into temporary_rapid_table. It binds userId into the id column,
 * targetId into rapid_access_id, the type as the Int from temporaryRapidTypeToInt, and createTime
 * into article_create_time.
 */
package club.miletor.android.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.ConvertersEntity
import club.miletor.android.database.entitys.TemporaryRapidEntity

internal class TemporaryRapidInsertAdapter(val dao: FmSystemDao_Impl) :
  EntityInsertAdapter<TemporaryRapidEntity>() {
    /**
     * With nullif(?, 0), a userId of 0 is stored as NULL, so SQLite can assign id when that column
     * is an integer primary key.
     */
    protected override fun createQuery(): String = "INSERT INTO `temporary_rapid_table` (`id`,`rapid_access_id`,`rapid_access_type`,`article_create_time`) VALUES (nullif(?, 0),?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: TemporaryRapidEntity) {
      val _converter: ConvertersEntity = dao.converters
      statement.bindLong(1, entity.userId.toLong())
      statement.bindLong(2, entity.targetId.toLong())
      statement.bindLong(3, ConvertersEntity.temporaryRapidTypeToInt(entity.type).toLong())
      statement.bindLong(4, entity.createTime)
    }
  }
