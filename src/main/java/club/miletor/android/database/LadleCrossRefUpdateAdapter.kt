/*
 * Builds an UPDATE on ladleCrossRef_table that finds a row by both columns together.
 */
package club.miletor.android.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.LadleCrossRef

internal class LadleCrossRefUpdateAdapter : EntityDeleteOrUpdateAdapter<LadleCrossRef>() {
    protected override fun createQuery(): String = "UPDATE `ladleCrossRef_table` SET `management_id` = ?,`article_Id` = ? WHERE `management_id` = ? AND `article_Id` = ?"

    /**
     * The same pair fills SET and WHERE, so the matched row is written back with the values it
     * already holds; a pair not in the table changes nothing.
     */
    protected override fun bind(statement: SQLiteStatement, entity: LadleCrossRef) {
        statement.bindLong(1, entity.ladleId)
        statement.bindLong(2, entity.cardId)
        statement.bindLong(3, entity.ladleId)
        statement.bindLong(4, entity.cardId)
    }
}
