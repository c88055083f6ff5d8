package club.miletor.android.database.fmsdaos

import club.miletor.android.database.entitys.MultipleCardEntity
import kotlinx.coroutines.flow.Flow

/**
 * Rows of multiple_card_table, the cards picked for a multi-card action, keyed by card id.
 */
interface MultipleCardDao {
    fun insert(entity: MultipleCardEntity): Long

    fun getCardById(cardId: Long): MultipleCardEntity?

    fun countById(cardId: Long): Int

    fun getAllCards(): List<MultipleCardEntity>

    fun getCardCount(): Int

    /** Emits once now and again after each change of the table. */
    fun observeTable(): Flow<Unit>

    fun deleteAll()
}
