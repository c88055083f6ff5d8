/*
 * Builds the INSERT for a card template and binds all eleven columns in the order listed, encoding
 * the content blocks through the DAO's converters and the tag list as JSON.
 */
package club.miletor.android.database.fmsdaos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.CardTemplateEntity
import club.miletor.android.database.entitys.CardTemplateTagItem
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

internal class CardTemplateInsertAdapter(
    private val dao: CardTemplateDao_Impl
) : EntityInsertAdapter<CardTemplateEntity>() {
    protected override fun createQuery(): String {
        // nullif turns an id of 0 into NULL, so a new entity is inserted without an explicit id;
        // OR ABORT makes a conflict fail the statement.
        return "INSERT OR ABORT INTO `card_templates` (`id`,`name`,`cover_image_name`,`article_image`,`article_audio`,`fixed_point_card`,`content`,`display_text`,`tag_identifier`,`is_starred`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
    }

    protected override fun bind(statement: SQLiteStatement, entity: CardTemplateEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.coverImageName)
        statement.bindText(4, entity.articleImage)
        statement.bindText(5, entity.articleAudio)
        statement.bindText(6, entity.fixedPointCard)
        val _tmpContent: String = dao.converters.encodeBlockTypes(entity.content)
        statement.bindText(7, _tmpContent)
        statement.bindText(8, entity.displayText)
        // Duplicate tags are dropped before encoding, so tags [a, b, a] are stored as [a, b].
        statement.bindText(9, Json.encodeToString(ListSerializer(CardTemplateTagItem.serializer()), entity.tagIdentifier.distinct()))
        val _tmp: Int = if (entity.isStarred) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        statement.bindLong(11, entity.createdTime)
    }
}
