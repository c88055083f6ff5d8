/*
 * Maps a DocManagementEntity onto a 26-parameter INSERT into docManagement_table. Settings such as
 * category, card sort, show mode, text sizes, new-card order, memory card order and review order
 * are stored as integers from ConvertersEntity mapping functions. The aspect ratio is stored as
 * its enum ordinal. A missing cover name, sign colour, memory model id or remind time becomes SQL
 * NULL, and the Booleans become 1 or 0. The index order in bind must follow the column list in
 * createQuery.
 */
package club.miletor.android.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.ConvertersEntity
import club.miletor.android.database.entitys.DocManagementEntity

internal class DocManagementInsertAdapter(val dao: FmSystemDao_Impl) :
  EntityInsertAdapter<DocManagementEntity>() {
    /**
     * nullif(?, 0) maps an id of 0 to NULL, so SQLite picks management_id when that column is an
     * integer primary key. Any nonzero id is inserted as given.
     */
    protected override fun createQuery(): String = "INSERT INTO `docManagement_table` (`management_id`,`management_order`,`management_category`,`management_name`,`cover_image_name`,`is_default`,`is_rapid_access`,`management_parent_id`,`card_sort`,`card_show_mode`,`card_front_text_size`,`card_back_text_size`,`card_aspect_ratio`,`sign_color`,`memory_model_id`,`learn_card_sum_day`,`learn_remind_time_day`,`learn_update_time_day`,`learn_new_card_order`,`memory_card_order`,`memory_card_count_today`,`memory_count_update_time`,`memory_pause_learning`,`memory_review_order`,`management_create_time`,`management_update_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DocManagementEntity) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.order.toLong())
      val _converter: ConvertersEntity = dao.converters
      statement.bindLong(3, ConvertersEntity.typeToInt(entity.category).toLong())
      statement.bindText(4, entity.name)
      val _tmp: String? = entity.coverImageName
      if (_tmp == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmp)
      }
      statement.bindLong(6, if (entity.isDefault) 1L else 0L)
      statement.bindLong(7, if (entity.isRapidAccess) 1L else 0L)
      statement.bindLong(8, entity.parentId.toLong())
      statement.bindLong(9,
          ConvertersEntity.cardArrangementToInt(entity.cardSort).toLong())
      statement.bindLong(10,
          ConvertersEntity.cardShowModeToInt(entity.cardShowMode).toLong())
      statement.bindLong(11,
          ConvertersEntity.cardTextSizeToInt(entity.cardFrontTextSize).toLong())
      statement.bindLong(12,
          ConvertersEntity.cardTextSizeToInt(entity.cardBackTextSize).toLong())
      // Storing the ordinal ties each saved value to the declaration order of the aspect-ratio
      // enum. Reordering the constants, or inserting one before existing ones, changes which
      // constant an existing stored number refers to.
      statement.bindLong(13, entity.cardAspectRatio.ordinal.toLong())
      val _tmp_1: Int? = entity.signColor
      if (_tmp_1 == null) {
        statement.bindNull(14)
      } else {
        statement.bindLong(14, _tmp_1.toLong())
      }
      val _tmp_2: Long? = entity.memoryModelId
      if (_tmp_2 == null) {
        statement.bindNull(15)
      } else {
        statement.bindLong(15, _tmp_2)
      }
      statement.bindLong(16, entity.learnCardSumDay.toLong())
      val _tmp_3: Int? = entity.learnRemindTimeDay
      if (_tmp_3 == null) {
        statement.bindNull(17)
      } else {
        statement.bindLong(17, _tmp_3.toLong())
      }
      statement.bindLong(18, entity.learnUpdateTimeDay.toLong())
      statement.bindLong(19,
          ConvertersEntity.newCardLearningModeToInt(entity.learnNewCardOrder).toLong())
      statement.bindLong(20,
          ConvertersEntity.memoryCardSortModeToInt(entity.memoryCardOrder).toLong())
      // learnCardCountToday goes into memory_card_count_today, and learnCountUpdateTime goes into
      // memory_count_update_time. Because the field and column names differ, edits here must
      // follow positions, not names.
      statement.bindLong(21, entity.learnCardCountToday.toLong())
      statement.bindLong(22, entity.learnCountUpdateTime)
      statement.bindLong(23, if (entity.pauseLearning) 1L else 0L)
      statement.bindLong(24,
          ConvertersEntity.cardReviewOrderToInt(entity.reviewOrder).toLong())
      statement.bindLong(25, entity.createTime)
      statement.bindLong(26, entity.updateTime)
    }
  }
