package club.miletor.android.repository

import club.miletor.android.database.entitys.TemporaryCardState
import club.miletor.android.database.fmsdaos.TemporaryMemoryDao
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class TempMemoryCardRepository(
    val temporaryMemoryDao: TemporaryMemoryDao
) {
    /**
     * Writes the state for cardId through the DAO. This class offers no read path.
     */
    fun saveState(cardId: Long, state: TemporaryCardState) {
        temporaryMemoryDao.updateCardState(cardId, state)
    }

    /** Ends a test card: its state and the span it was shown, from learningStartTime to endTime. */
    fun stopLearning(id: Long, learningStartTime: Long, state: TemporaryCardState, endTime: Long) =
        temporaryMemoryDao.updateCardStateWithTimes(id, state, learningStartTime, endTime)

}
