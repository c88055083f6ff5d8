package club.miletor.android.database.fmsdaos

import androidx.room.Query
import club.miletor.android.database.entitys.CardTemplateEntity
import kotlinx.coroutines.flow.Flow

/**
 * Rows of card_templates: the saved card templates, starred ones first.
 */
interface CardTemplateDao {
    fun insert(template: CardTemplateEntity): Long

    fun delete(template: CardTemplateEntity)

    fun getCardById(id: Long): CardTemplateEntity?

    fun getAllTemplates(): Flow<List<CardTemplateEntity>>

    fun searchTemplates(query: String): Flow<List<CardTemplateEntity>>

    fun toggleStarStatus(id: Long)

    @Query("UPDATE card_templates SET name = ? WHERE id = ?")
    fun updateName(name: String, id: Long): Int
}
