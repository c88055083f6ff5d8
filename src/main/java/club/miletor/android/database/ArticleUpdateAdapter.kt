package club.miletor.android.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.ConvertersEntity

internal class ArticleUpdateAdapter(val dao: FmSystemDao_Impl) :
	EntityDeleteOrUpdateAdapter<ArticleEntity>() {
	/**
	 * These are the same 24 columns, in the same order, as ArticleInsertAdapter, plus a 25th
	 * placeholder for the WHERE clause. The two must change together.
	 */
	override fun createQuery(): String = "UPDATE `article_table` SET `article_Id` = ?,`article_json` = ?,`article_name` = ?,`article_cover` = ?,`article_back_tips` = ?,`article_text` = ?,`article_image` = ?,`article_audio` = ?,`fixed_point_card` = ?,`article_groupId` = ?,`article_order` = ?,`article_is_star` = ?,`article_is_rapid_access` = ?,`article_is_top` = ?,`article_is_blur` = ?,`article_memory_stage` = ?,`article_next_memory_time` = ?,`article_memory_is_assist` = ?,`article_memory_record` = ?,`article_annotation` = ?,`article_excl_mask_color` = ?,`article_is_test` = ?,`article_create_time` = ?,`article_update_time` = ? WHERE `article_Id` = ?"

	override fun bind(statement: SQLiteStatement, entity: ArticleEntity) {
		val _converter: ConvertersEntity = dao.converters
		statement.bindLong(1, entity.id.toLong())
		// A null articleJson is bound as NULL without calling encodeBlockTypes.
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
		statement.bindText(5, _converter.encodeBackTips(entity.articleBackTips))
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
		// Booleans become 1 or 0.
		statement.bindLong(12, if (entity.isStar) 1L else 0L)
		statement.bindLong(13, if (entity.isRapidAccess) 1L else 0L)
		statement.bindLong(14, if (entity.isTop) 1L else 0L)
		statement.bindLong(15, if (entity.isBlur) 1L else 0L)
		statement.bindLong(16, entity.memoryStage.value.toLong())
		// Among the numeric columns, only the next memory time may be NULL.
		val _tmp_3: Long? = entity.memoryNextTime
		if (_tmp_3 == null) {
			statement.bindNull(17)
		} else {
			statement.bindLong(17, _tmp_3)
		}
		statement.bindLong(18, if (entity.memoryIsAssist) 1L else 0L)
		// Records, annotations and the mask-color set are stored as converter-encoded text and are
		// never NULL.
		statement.bindText(19, _converter.encodeMemoryRecords(entity.memoryRecord))
		statement.bindText(20, _converter.encodeAnnotations(entity.annotation))
		statement.bindText(21, _converter.encodeIntSet(entity.exclMaskColor))
		statement.bindLong(22, if (entity.isTest) 1L else 0L)
		statement.bindLong(23, entity.createTime)
		statement.bindLong(24, entity.updateTime)
		// This repeats the id from placeholder 1, so article_Id is set to itself. An id with no
		// matching row updates nothing.
		statement.bindLong(25, entity.id.toLong())
	}
}
