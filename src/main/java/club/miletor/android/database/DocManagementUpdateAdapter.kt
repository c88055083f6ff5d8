/*
 * Writes every field of a DocManagementEntity back to the docManagement_table row with the same
 * management_id. It binds the same 26 values, in the same order and through the same
 * ConvertersEntity mappings as the insert adapter. It then binds the id once more, as parameter
 * 27, for the WHERE clause. The two adapters must stay in step: a mapping changed in only one of
 * them would make inserted and updated rows store different numbers for the same setting.
 */
package club.miletor.android.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.ConvertersEntity
import club.miletor.android.database.entitys.DocManagementEntity

internal class DocManagementUpdateAdapter(
    private val dao: FmSystemDao_Impl,
) : EntityDeleteOrUpdateAdapter<DocManagementEntity>() {
    /**
     * OR ABORT is SQLite's default conflict action. On a constraint failure it undoes only this
     * statement's change and raises an error.
     */
    protected override fun createQuery(): String = "UPDATE OR ABORT `docManagement_table` SET `management_id` = ?,`management_order` = ?," +
        "`management_category` = ?,`management_name` = ?,`cover_image_name` = ?,`is_default` = ?," +
        "`is_rapid_access` = ?,`management_parent_id` = ?,`card_sort` = ?,`card_show_mode` = ?," +
        "`card_front_text_size` = ?,`card_back_text_size` = ?,`card_aspect_ratio` = ?," +
        "`sign_color` = ?,`memory_model_id` = ?,`learn_card_sum_day` = ?,`learn_remind_time_day` = ?," +
        "`learn_update_time_day` = ?,`learn_new_card_order` = ?,`memory_card_order` = ?," +
        "`memory_card_count_today` = ?,`memory_count_update_time` = ?,`memory_pause_learning` = ?," +
        "`memory_review_order` = ?,`management_create_time` = ?,`management_update_time` = ?" +
        " WHERE `management_id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DocManagementEntity) {
        // The id is kept in a local because it is bound at positions 1 and 27. For id 3,
        // management_id is set to 3 on the row where it is already 3, so the key never moves.
        val _tmpId: Long = entity.id
        statement.bindLong(1, _tmpId)
        statement.bindLong(2, entity.order.toLong())
        val _converter: ConvertersEntity = dao.converters
        statement.bindLong(3, ConvertersEntity.typeToInt(entity.category).toLong())
        statement.bindText(4, entity.name)
        val _tmpCoverImageName: String? = entity.coverImageName
        if (_tmpCoverImageName == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpCoverImageName)
        }
        // isDefault, isRapidAccess and pauseLearning are each stored as 1 for true and 0 for
        // false.
        val _tmp: Int = if (entity.isDefault) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.isRapidAccess) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        statement.bindLong(8, entity.parentId)
        statement.bindLong(9, ConvertersEntity.cardArrangementToInt(entity.cardSort).toLong())
        statement.bindLong(10, ConvertersEntity.cardShowModeToInt(entity.cardShowMode).toLong())
        statement.bindLong(11, ConvertersEntity.cardTextSizeToInt(entity.cardFrontTextSize).toLong())
        statement.bindLong(12, ConvertersEntity.cardTextSizeToInt(entity.cardBackTextSize).toLong())
        // The aspect ratio is stored by its enum ordinal, so the stored number depends on the
        // order in which the constants are declared.
        statement.bindLong(13, entity.cardAspectRatio.ordinal.toLong())
        val _tmpSignColor: Int? = entity.signColor
        if (_tmpSignColor == null) {
            statement.bindNull(14)
        } else {
            statement.bindLong(14, _tmpSignColor.toLong())
        }
        val _tmpMemoryModelId: Long? = entity.memoryModelId
        if (_tmpMemoryModelId == null) {
            statement.bindNull(15)
        } else {
            statement.bindLong(15, _tmpMemoryModelId)
        }
        statement.bindLong(16, entity.learnCardSumDay.toLong())
        val _tmpLearnRemindTimeDay: Int? = entity.learnRemindTimeDay
        if (_tmpLearnRemindTimeDay == null) {
            statement.bindNull(17)
        } else {
            statement.bindLong(17, _tmpLearnRemindTimeDay.toLong())
        }
        statement.bindLong(18, entity.learnUpdateTimeDay.toLong())
        statement.bindLong(19, ConvertersEntity.newCardLearningModeToInt(entity.learnNewCardOrder).toLong())
        statement.bindLong(20, ConvertersEntity.memoryCardSortModeToInt(entity.memoryCardOrder).toLong())
        // Positions 21 and 22 take learnCardCountToday and learnCountUpdateTime for the
        // memory_card_count_today and memory_count_update_time columns; the field and column names
        // do not match.
        statement.bindLong(21, entity.learnCardCountToday.toLong())
        statement.bindLong(22, entity.learnCountUpdateTime)
        val _tmp_2: Int = if (entity.pauseLearning) 1 else 0
        statement.bindLong(23, _tmp_2.toLong())
        statement.bindLong(24, ConvertersEntity.cardReviewOrderToInt(entity.reviewOrder).toLong())
        statement.bindLong(25, entity.createTime)
        statement.bindLong(26, entity.updateTime)
        // When no row has this management_id, the statement matches nothing and no row changes.
        statement.bindLong(27, _tmpId)
    }
}
