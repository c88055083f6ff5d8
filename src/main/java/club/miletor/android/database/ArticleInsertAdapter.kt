/*
 * Maps an ArticleEntity onto a 24-parameter INSERT into article_table. Each index in bind must
 * match that column's position in createQuery, so a new column needs an edit in both places.
 * Nullable fields get bindNull, Booleans become 1 or 0, and the memory stage is stored as its
 * stage number. The block types, back tips, memory records, annotations and mask colours are
 * turned into text by ConvertersEntity before binding.
 */
package club.miletor.android.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.ConvertersEntity

internal class ArticleInsertAdapter(val dao: FmSystemDao_Impl) :
	EntityInsertAdapter<ArticleEntity>() {
	/**
	 * nullif(?, 0) means an entity with id 0 is inserted with a NULL article_Id. When that column
	 * is an integer primary key, this lets SQLite assign the key, and any other id is inserted as
	 * given.
	 */
	override fun createQuery(): String = "INSERT INTO `article_table` (`article_Id`,`article_json`,`article_name`,`article_cover`,`article_back_tips`,`article_text`,`article_image`,`article_audio`,`fixed_point_card`,`article_groupId`,`article_order`,`article_is_star`,`article_is_rapid_access`,`article_is_top`,`article_is_blur`,`article_memory_stage`,`article_next_memory_time`,`article_memory_is_assist`,`article_memory_record`,`article_annotation`,`article_excl_mask_color`,`article_is_test`,`article_create_time`,`article_update_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

	override fun bind(statement: SQLiteStatement, entity: ArticleEntity) {
		val _converter: ConvertersEntity = dao.converters
		statement.bindLong(1, entity.id.toLong())
		// articleJson is encoded only when it is present, so a null value is stored as SQL NULL
		// without calling encodeBlockTypes.
		val _tmp: String? =
			if (entity.articleJson != null) _converter.encodeBlockTypes(entity.articleJson) else null
		if (_tmp == null) {
			statement.bindNull(2)
		} else {
			statement.bindText(2, _tmp)
		}
		val _tmp_1: String? = entity.articleName
		if (_tmp_1 == null) {
			statement.bindNull(3)
		} else {
			statement.bindText(3, _tmp_1)
		}
		statement.bindText(4, entity.articleCover)
		statement.bindText(5, ConvertersEntity.encodeBackTips(entity.articleBackTips))
		val _tmp_2: String? = entity.articleText
		if (_tmp_2 == null) {
			statement.bindNull(6)
		} else {
			statement.bindText(6, _tmp_2)
		}
		statement.bindText(7, entity.articleImage)
		statement.bindText(8, entity.articleAudio)
		statement.bindText(9, entity.fixedPointCard)
		statement.bindLong(10, entity.groupId.toLong())
		statement.bindLong(11, entity.order.toLong())
		statement.bindLong(12, if (entity.isStar) 1L else 0L)
		statement.bindLong(13, if (entity.isRapidAccess) 1L else 0L)
		statement.bindLong(14, if (entity.isTop) 1L else 0L)
		statement.bindLong(15, if (entity.isBlur) 1L else 0L)
		// Only the numeric stage of memoryStage is stored, not the object itself.
		statement.bindLong(16, entity.memoryStage.stage.toLong())
		val _tmp_3: Long? = entity.memoryNextTime
		if (_tmp_3 == null) {
			statement.bindNull(17)
		} else {
			statement.bindLong(17, _tmp_3)
		}
		statement.bindLong(18, if (entity.memoryIsAssist) 1L else 0L)
		statement.bindText(19, ConvertersEntity.encodeMemoryRecords(entity.memoryRecord))
		statement.bindText(20, ConvertersEntity.encodeAnnotations(entity.annotation))
		statement.bindText(21, ConvertersEntity.encodeIntSet(entity.exclMaskColor))
		statement.bindLong(22, if (entity.isTest) 1L else 0L)
		statement.bindLong(23, entity.createTime)
		statement.bindLong(24, entity.updateTime)
	}
}
