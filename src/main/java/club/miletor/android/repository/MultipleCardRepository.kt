package club.miletor.android.repository

import club.miletor.android.database.entitys.MultipleCardEntity
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import club.miletor.android.database.fmsdaos.MultipleCardDao
import club.miletor.android.database.fmsdaos.MultipleCardDao_Impl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.AppLambdaDispatcher

class MultipleCardRepository(
    val multipleCardDao: MultipleCardDao
) {
    fun insertCard(cardId: Long) {
        val cardEntity = MultipleCardEntity(cardId = cardId)
        multipleCardDao.insert(cardEntity)
    }

    /**
     * Stores a row whose cardId is 0 and returns what the DAO insert reports, unlike insertCard,
     * which discards that result.
     */
    fun insertEmptyCard(): Long {
        val cardEntity = MultipleCardEntity(cardId = 0)
        return multipleCardDao.insert(cardEntity)
    }

    fun getCardById(id: Long): MultipleCardEntity? {
        return multipleCardDao.getCardById(id)
    }

    fun countById(id: Long): Int {
        return multipleCardDao.countById(id)
    }

    fun getAllCards() = multipleCardDao.getAllCards()

    fun getCardCount(): Int = multipleCardDao.getCardCount()

    /**
     * Emits Unit, not rows, so collectors must fetch data themselves, e.g. via getAllCards.
     */
    fun observeCards(): Flow<Unit> {
        return multipleCardDao.observeTable()
    }

    /** The count of picked cards, again after each change of the table. */
    fun getCountFlow(): Flow<Int> = observeCards().map { getCardCount() }

    fun clearCards() {
        multipleCardDao.deleteAll()
    }

    /** The chosen card ids, the refresh rows of id 0 left out. */
    @Suppress("UNCHECKED_CAST")
    fun getChosenCardIds(): List<Long> = performBlocking((multipleCardDao as MultipleCardDao_Impl).__db, true, false, AppLambdaDispatcher(15.toByte())) as List<Long>

    /** The count of chosen cards (id 0 left out), again after each change of the table. */
    fun getChosenCardCountFlow(): Flow<Int> = createFlow((multipleCardDao as MultipleCardDao_Impl).__db, false, arrayOf("multiple_card_table")) {
        AppLambdaDispatcher(18.toByte()).invoke(it) as Int
    }

}
