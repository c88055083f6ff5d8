/*
 * Writes one ladleCrossRef_table row per LadleCrossRef, linking a ladle id in management_id to a
 * card id in article_Id; bind fills the two placeholders in that order.
 */
package club.miletor.android.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.LadleCrossRef

internal class LadleCrossRefInsertAdapter : EntityInsertAdapter<LadleCrossRef>() {
    protected override fun createQuery(): String = "INSERT INTO `ladleCrossRef_table` (`management_id`,`article_Id`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: LadleCrossRef) {
        statement.bindLong(1, entity.ladleId)
        statement.bindLong(2, entity.cardId)
    }
}
