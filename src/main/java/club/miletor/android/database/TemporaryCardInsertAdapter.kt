/*
 * Builds the plain INSERT for temporary_card_table rows. FmSystemDao_Impl pairs it with
 * TemporaryCardUpdateAdapter in an upsert adapter, which turns a uniqueness conflict into an
 * update.
 */
package club.miletor.android.database

import club.miletor.android.database.entitys.ConvertersEntity

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.TemporaryCard

public class TemporaryCardInsertAdapter(
  public val dao: FmSystemDao_Impl,
) : EntityInsertAdapter<TemporaryCard>() {
  public override fun createQuery(): String =
      "INSERT INTO `temporary_card_table` (`temporary_Id`,`card_Id`,`memory_state`,`start_time`,`end_time`) VALUES (?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: TemporaryCard) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindLong(2, entity.temporaryCardId)
    // The state is stored as the int that temporaryCardStateToInt gives, and entity.id is widened
    // from Int before binding.
    statement.bindLong(3, ConvertersEntity.temporaryCardStateToInt(entity.memoryState).toLong())
    statement.bindLong(4, entity.startTime)
    statement.bindLong(5, entity.endTime)
  }
}
