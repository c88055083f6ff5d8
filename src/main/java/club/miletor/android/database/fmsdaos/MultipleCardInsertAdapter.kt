/*
 * Binds id, card id and create time into a plain INSERT. An id of 0 becomes NULL through nullif,
 * and a conflict throws, which the upsert adapter catches in order to switch to its update.
 */
package club.miletor.android.database.fmsdaos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.MultipleCardEntity

internal class MultipleCardInsertAdapter() : EntityInsertAdapter<MultipleCardEntity>() {
    protected override fun createQuery(): String =
        "INSERT INTO `multiple_card_table` (`id`,`multiple_card_id`,`article_create_time`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: MultipleCardEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.cardId)
        statement.bindLong(3, entity.createTime)
    }
}
