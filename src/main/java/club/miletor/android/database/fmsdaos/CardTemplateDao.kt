package club.miletor.android.database.fmsdaos

import androidx.room.Query
import club.miletor.android.database.entitys.CardTemplateEntity
import kotlinx.coroutines.flow.Flow

/**
 * Rows of card_templates: the saved card templates, starred ones first.
 */
interface CardTemplateDao {
    /** A template whose audio matches the LIKE pattern, or null. */
    fun getCardStickerByName(pattern: String): Long?

    /** A template whose images or cover match the LIKE pattern, or null. */
    fun getAlbumTemplate(pattern: String): Long?

    fun insert(template: CardTemplateEntity): Long

    fun delete(template: CardTemplateEntity)

    fun getCardById(id: Long): CardTemplateEntity?

    fun getAllTemplates(): Flow<List<CardTemplateEntity>>

    fun searchTemplates(query: String): Flow<List<CardTemplateEntity>>

    fun toggleStarStatus(id: Long)

    @Query("UPDATE card_templates SET name = ? WHERE id = ?")
    fun updateName(name: String, id: Long): Int
}
