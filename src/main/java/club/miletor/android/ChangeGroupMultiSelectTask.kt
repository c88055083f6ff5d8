/*
 * Adds a card to the multiple-card selection unless it is already selected. Before adding, it
 * checks a count read from the database against the daily new-card limit passed in. If the limit
 * is reached, it throws instead of inserting.
 */
package club.miletor.android

import androidx.room.util.performBlocking
import club.miletor.android.database.fmsdaos.MultipleCardDao_Impl
import club.miletor.android.utils.DefineRuntimeException
import com.blankj.utilcode.util.StringUtils
import unnamed.AppLambdaDispatcher

class ChangeGroupMultiSelectTask(
    private val viewModel: BaseViewModel,
    private val cNewId: Long,
    private val newCardLimitByType: Int
) {
    suspend fun run() {
        val mcRepo = viewModel.multipleCardRepository
        //卡片尚未选中时，先检查每日新卡上限再加入
        if (mcRepo.countById(cNewId) == 0) {
            // A blocking read-only query without a transaction; its result is taken as a Number
            // and narrowed to Int.
            val nextCardCount = (performBlocking(
                (mcRepo.multipleCardDao as MultipleCardDao_Impl).__db,
                true,
                false,
                AppLambdaDispatcher(13.toByte())
            ) as Number).toInt()
            // Reaching the limit counts as full: with a limit of 20 and a count of 20, the
            // exception is thrown and nothing is inserted.
            if (nextCardCount >= newCardLimitByType)
                throw DefineRuntimeException(
                    StringUtils.getString(
                        R.string.err_reach_new_card_daily_limit
                    )
                )
            // When the card is already selected, the outer check skips this branch, so the card is
            // never inserted twice.
            mcRepo.insertCard(cNewId)
        }
    }

}
