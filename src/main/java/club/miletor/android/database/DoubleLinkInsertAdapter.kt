/*
 * Builds the INSERT that runs for each DoubleLinkEntity written to doubleLink_table, binding seven
 * values in the order the column list names them.
 */
package club.miletor.android.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.DoubleLinkEntity

internal class DoubleLinkInsertAdapter : EntityInsertAdapter<DoubleLinkEntity>() {
    protected override fun createQuery(): String = "INSERT INTO `doubleLink_table` (`doubleLink_from_card_id`,`doubleLink_to_card_id`," +
        "`doubleLink_from_id`,`doubleLink_to_id`,`doubleLink_content`,`doubleLink_create_time`," +
        "`doubleLink_update_time`) VALUES (?,?,?,?,?,?,?)"

    /**
     * The card ids and link ids go to indices 1 to 4, the content is bound as text and both
     * timestamps as longs; no value is converted.
     */
    protected override fun bind(statement: SQLiteStatement, entity: DoubleLinkEntity) {
        statement.bindLong(1, entity.fromCardId)
        statement.bindLong(2, entity.toCardId)
        statement.bindLong(3, entity.fromLinkId)
        statement.bindLong(4, entity.toLinkId)
        statement.bindText(5, entity.content)
        statement.bindLong(6, entity.createTime)
        statement.bindLong(7, entity.updateTime)
    }
}
