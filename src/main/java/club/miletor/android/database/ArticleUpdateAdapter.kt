/*
 * Updates the article_table row that matches an ArticleEntity's id, writing all 24 of its fields.
 * Each field is encoded the same way as in the insert adapter, so both adapters write identical
 * column values for the same entity. Parameters 1 to 24 follow the SET list, and parameter 25
 * repeats the id for the WHERE clause. A column added to the table must go into the SET list and
 * into bind at the matching index.
 */
package club.miletor.android.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.ConvertersEntity

internal class ArticleUpdateAdapter(
    private val dao: FmSystemDao_Impl,
) : EntityDeleteOrUpdateAdapter<ArticleEntity>() {
    /**
     * OR ABORT is SQLite's default conflict action. On a constraint failure it undoes only this
     * statement's change and raises an error, while earlier statements in the same transaction
     * stay applied.
     */
    protected override fun createQuery(): String = "UPDATE OR ABORT `article_table` SET `article_Id` = ?,`article_json` = ?," +
        "`article_name` = ?,`article_cover` = ?,`article_back_tips` = ?,`article_text` = ?," +
        "`article_image` = ?,`article_audio` = ?,`fixed_point_card` = ?,`article_groupId` = ?," +
        "`article_order` = ?,`article_is_star` = ?,`article_is_rapid_access` = ?,`article_is_top` = ?," +
        "`article_is_blur` = ?,`article_memory_stage` = ?,`article_next_memory_time` = ?," +
        "`article_memory_is_assist` = ?,`article_memory_record` = ?,`article_annotation` = ?," +
        "`article_excl_mask_color` = ?,`article_is_test` = ?,`article_create_time` = ?," +
        "`article_update_time` = ? WHERE `article_Id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ArticleEntity) {
        // articleJson is read once into a local, so the null check and the encode call below see
        // the same value.
        val _cLocal = with(dao) { entity.articleJson }
        val _converter: ConvertersEntity = dao.converters
        // The id is kept in a local because it is bound twice, at positions 1 and 25. For id 7 the
        // statement sets article_Id to 7 where article_Id is 7, so the key never changes.
        val _tmpId: Long = entity.id
        statement.bindLong(1, _tmpId)
        val _tmpArticleJson: String? = if (_cLocal == null) null else _converter.encodeBlockTypes(_cLocal)
        if (_tmpArticleJson == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpArticleJson)
        }
        val _tmpArticleName: String? = entity.articleName
        if (_tmpArticleName == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpArticleName)
        }
        statement.bindText(4, entity.articleCover)
        statement.bindText(5, ConvertersEntity.encodeBackTips(entity.articleBackTips))
        val _tmpArticleText: String? = entity.articleText
        if (_tmpArticleText == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpArticleText)
        }
        statement.bindText(7, entity.articleImage)
        statement.bindText(8, entity.articleAudio)
        statement.bindText(9, entity.fixedPointCard)
        statement.bindLong(10, entity.groupId)
        statement.bindLong(11, entity.order.toLong())
        // Each Boolean becomes an Int of 1 or 0 and is widened to Long for binding; for example, a
        // true isStar stores 1.
        val _tmp: Int = if (entity.isStar) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        val _tmp_1: Int = if (entity.isRapidAccess) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isTop) 1 else 0
        statement.bindLong(14, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isBlur) 1 else 0
        statement.bindLong(15, _tmp_3.toLong())
        statement.bindLong(16, entity.memoryStage.stage.toLong())
        val _tmpMemoryNextTime: Long? = entity.memoryNextTime
        if (_tmpMemoryNextTime == null) {
            statement.bindNull(17)
        } else {
            statement.bindLong(17, _tmpMemoryNextTime)
        }
        val _tmp_4: Int = if (entity.memoryIsAssist) 1 else 0
        statement.bindLong(18, _tmp_4.toLong())
        statement.bindText(19, ConvertersEntity.encodeMemoryRecords(entity.memoryRecord))
        statement.bindText(20, ConvertersEntity.encodeAnnotations(entity.annotation))
        statement.bindText(21, ConvertersEntity.encodeIntSet(entity.exclMaskColor))
        val _tmp_5: Int = if (entity.isTest) 1 else 0
        statement.bindLong(22, _tmp_5.toLong())
        statement.bindLong(23, entity.createTime)
        statement.bindLong(24, entity.updateTime)
        // If no row has this id, the WHERE clause matches nothing and the table is left unchanged.
        statement.bindLong(25, _tmpId)
    }
}
