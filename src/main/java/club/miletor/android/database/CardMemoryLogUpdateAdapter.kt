/*
 * Rewrites all seven columns of the card_memory_log_table row whose memory_log_Id equals the
 * entity's id. The state goes through the same memoryLogStateToInt mapping as in the insert
 * adapter, so both adapters store the same number for a given state.
 */
package club.miletor.android.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.CardMemoryLogEntity
import club.miletor.android.database.entitys.ConvertersEntity

internal class CardMemoryLogUpdateAdapter(val dao: FmSystemDao_Impl) :
  EntityDeleteOrUpdateAdapter<CardMemoryLogEntity>() {
    protected override fun createQuery(): String = "UPDATE `card_memory_log_table` SET `memory_log_Id` = ?,`card_id` = ?,`memory_start_time` = ?,`memory_end_time` = ?,`memory_state` = ?,`memory_create_time` = ?,`memory_update_time` = ? WHERE `memory_log_Id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: CardMemoryLogEntity) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.cardId.toLong())
      statement.bindLong(3, entity.memoryStartTime)
      statement.bindLong(4, entity.memoryEndTime)
      val _converter: ConvertersEntity = dao.converters
      // The stored integer depends on memoryLogStateToInt's mapping. If that mapping changes, rows
      // written earlier keep their old numbers.
      statement.bindLong(5, ConvertersEntity.memoryLogStateToInt(entity.memoryState).toLong())
      statement.bindLong(6, entity.createTime)
      statement.bindLong(7, entity.updateTime)
      // Parameter 8 repeats the id for the WHERE clause; an id with no matching row updates
      // nothing.
      statement.bindLong(8, entity.id.toLong())
    }
  }
