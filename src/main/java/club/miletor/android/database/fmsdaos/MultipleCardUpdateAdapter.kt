/*
 * Rewrites the card id and create time of the row whose id equals the entity's. The id is bound
 * twice: once in the SET list, where it leaves the key unchanged, and once in the WHERE clause.
 */
package club.miletor.android.database.fmsdaos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.MultipleCardEntity

internal class MultipleCardUpdateAdapter() :
    EntityDeleteOrUpdateAdapter<MultipleCardEntity>() {
    protected override fun createQuery(): String =
        "UPDATE `multiple_card_table` SET `id` = ?,`multiple_card_id` = ?,`article_create_time` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: MultipleCardEntity) {
        val _tmpId: Long = entity.id
        statement.bindLong(1, _tmpId)
        statement.bindLong(2, entity.cardId)
        statement.bindLong(3, entity.createTime)
        statement.bindLong(4, _tmpId)
    }
}
