/*
 * Binds a CardMemoryLogEntity into a seven-column INSERT into card_memory_log_table. Start, end,
 * create and update times are bound directly as Long values. The memory state is stored as the Int
 * returned by ConvertersEntity.memoryLogStateToInt.
 */
package club.miletor.android.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.CardMemoryLogEntity
import club.miletor.android.database.entitys.ConvertersEntity

internal class CardMemoryLogInsertAdapter(val dao: FmSystemDao_Impl) :
  EntityInsertAdapter<CardMemoryLogEntity>() {
    /**
     * With nullif(?, 0), an id of 0 is inserted as NULL, so SQLite can assign memory_log_Id when
     * that column is an integer primary key.
     */
    protected override fun createQuery(): String = "INSERT INTO `card_memory_log_table` (`memory_log_Id`,`card_id`,`memory_start_time`,`memory_end_time`,`memory_state`,`memory_create_time`,`memory_update_time`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: CardMemoryLogEntity) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.cardId.toLong())
      statement.bindLong(3, entity.memoryStartTime)
      statement.bindLong(4, entity.memoryEndTime)
      val _converter: ConvertersEntity = dao.converters
      statement.bindLong(5, ConvertersEntity.memoryLogStateToInt(entity.memoryState).toLong())
      statement.bindLong(6, entity.createTime)
      statement.bindLong(7, entity.updateTime)
    }
  }
