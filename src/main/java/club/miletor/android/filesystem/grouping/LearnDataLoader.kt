package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.DocManagementEntity
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class LearnDataLoader(
    private val fragment: CardBagMemoryFragment,
    private val entity: DocManagementEntity,
    private val flow: MutableStateFlow<CardBagMemoryFragment.newCardDayDialog.LearnData>,
    private val dialog: CustomDialog
) {
    suspend fun load() {
        // This count bounds the wheel's numeric options and is also the card count published
        // below.
        val cardCount = fragment.viewModel.cardRepository.countNewCards(entity.id)
        // The wheel touches dialog views, so it has to be set up on the main thread.
        withContext(Dispatchers.Main) {
            val wheelView = WheelViewSetup(dialog, entity, fragment, cardCount).invoke()
        }
        val learnCardSumDay = entity.newCardDayCount
        val model = entity.customMemoryId?.let { fragment.viewModel.memoryRepository.dao.getCustomMemoryById(it.toLong()) }
        // Publishing here makes the running collector recompute and redisplay the day estimates.
        flow.value = CardBagMemoryFragment.newCardDayDialog.LearnData(cardCount, learnCardSumDay, model)
    }
}
