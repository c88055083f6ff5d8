/*
 * Builds and binds the UPDATE that Room runs to rewrite one doubleLink_table row, found by its two
 * card ids and two block ids. FmSystemDao_Impl pairs it with DoubleLinkInsertAdapter inside one
 * upsert adapter.
 */
package club.miletor.android.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.DoubleLinkEntity

public class DoubleLinkUpdateAdapter : EntityDeleteOrUpdateAdapter<DoubleLinkEntity>() {
  public override fun createQuery(): String =
      "UPDATE `doubleLink_table` SET `doubleLink_from_card_id` = ?,`doubleLink_to_card_id` = ?,`doubleLink_from_id` = ?,`doubleLink_to_id` = ?,`doubleLink_content` = ?,`doubleLink_create_time` = ?,`doubleLink_update_time` = ? WHERE `doubleLink_from_card_id` = ? AND `doubleLink_to_card_id` = ? AND `doubleLink_from_id` = ? AND `doubleLink_to_id` = ?"

  /**
   * The new values bind at 1 to 7 and the same four ids bind again at 8 to 11 for the WHERE
   * clause. An update therefore writes back the key it matched on, and it changes only the content
   * and the two times.
   */
  public override fun bind(statement: SQLiteStatement, entity: DoubleLinkEntity) {
    statement.bindLong(1, entity.fromCardId)
    statement.bindLong(2, entity.toCardId)
    statement.bindLong(3, entity.fromLinkId)
    statement.bindLong(4, entity.toLinkId)
    statement.bindText(5, entity.content)
    statement.bindLong(6, entity.createTime)
    statement.bindLong(7, entity.updateTime)
    statement.bindLong(8, entity.fromCardId)
    statement.bindLong(9, entity.toCardId)
    statement.bindLong(10, entity.fromLinkId)
    statement.bindLong(11, entity.toLinkId)
  }
}
