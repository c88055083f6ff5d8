/*
 * Reads the card id from the view model's current mark state, then runs ArticleBlockRemover with
 * the card DAO, that card id and the color as a blocking Room operation on the DAO's database.
 */
package club.miletor.android

import androidx.room.util.performBlocking
import club.miletor.android.database.FmSystemDao_Impl
import unnamed.ArticleBlockRemover

class ChangeExclMarkColorTask(
    private val viewModel: BaseViewModel,
    private val color: Int
) {
    suspend fun run() {
        val cardRepository = viewModel.cardRepository
        val cardId = viewModel.cardMarkFlow.value.cardId
        val dao = cardRepository.dao as FmSystemDao_Impl
        // The false and true arguments ask Room for a writable connection inside a transaction, so
        // the block's changes are committed together.
        performBlocking(dao.__db, false, true, ArticleBlockRemover(dao, cardId, color))
    }

}
