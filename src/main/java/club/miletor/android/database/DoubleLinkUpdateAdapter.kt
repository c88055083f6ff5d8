package club.miletor.android.database

import androidx.room.EntityDeleteOrUpdateAdapter
import club.miletor.android.database.entitys.DoubleLinkEntity

/**
 * The four id columns appear in both SET and WHERE, so the statement takes 11 values: seven new
 * values first, then the four current key values.
 */
public class DoubleLinkUpdateAdapter : EntityDeleteOrUpdateAdapter<DoubleLinkEntity>() {
  public override fun createQuery(): String =
      "UPDATE `doubleLink_table` SET `doubleLink_from_card_id` = ?,`doubleLink_to_card_id` = ?,`doubleLink_from_id` = ?,`doubleLink_to_id` = ?,`doubleLink_content` = ?,`doubleLink_create_time` = ?,`doubleLink_update_time` = ? WHERE `doubleLink_from_card_id` = ? AND `doubleLink_to_card_id` = ? AND `doubleLink_from_id` = ? AND `doubleLink_to_id` = ?"
}
