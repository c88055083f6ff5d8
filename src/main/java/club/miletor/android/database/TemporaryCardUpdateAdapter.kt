/*
 * Updates the temporary_card_table row whose temporary_Id equals the entity's id. It writes the
 * card id, the memory state as the Int from temporaryCardStateToInt, and the start and end times.
 */
package club.miletor.android.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.ConvertersEntity
import club.miletor.android.database.entitys.TemporaryCard

internal class TemporaryCardUpdateAdapter(val dao: FmSystemDao_Impl) : EntityDeleteOrUpdateAdapter<TemporaryCard>() {
    protected override fun createQuery(): String = "UPDATE `temporary_card_table` SET `temporary_Id` = ?,`card_Id` = ?,`memory_state` = ?,`start_time` = ?,`end_time` = ? WHERE `temporary_Id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: TemporaryCard) {
      val _converter: ConvertersEntity = dao.converters
      statement.bindLong(1, entity.id.toLong())
      // temporaryCardId is bound to card_Id, not to temporary_Id. The key column takes entity.id,
      // at position 1 and again at position 6 for the WHERE clause.
      statement.bindLong(2, entity.temporaryCardId.toLong())
      statement.bindLong(3, ConvertersEntity.temporaryCardStateToInt(entity.memoryState).toLong())
      statement.bindLong(4, entity.startTime)
      statement.bindLong(5, entity.endTime)
      statement.bindLong(6, entity.id.toLong())
    }
  }
