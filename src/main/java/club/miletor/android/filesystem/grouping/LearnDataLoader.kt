/*
 * Reads the new-card count, the group's daily learning limit and its memory model. It sets up the
 * wheel picker on the main thread, then publishes all three as one LearnData to the shared flow.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.DocManagementEntity
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class LearnDataLoader(
    private val fragment: CardBagMemoryFragment,
    private val entity: DocManagementEntity,
    private val flow: MutableStateFlow<LearnData>,
    private val dialog: CustomDialog
) {
    suspend fun load() {
        val cardCount = fragment.viewModel.cardRepository.dao.countNewCards(entity.id)
        withContext(Dispatchers.Main) {
            val wheelView = WheelViewSetup(dialog, entity, fragment, cardCount).invoke()
        }
        val learnCardSumDay = entity.learnCardSumDay
        // Without a memory model id the model stays null, which makes both estimates unknown.
        val model = entity.memoryModelId?.let { fragment.viewModel.memoryRepository.fmSystemDao.getCustomMemoryById(it) }
        flow.value = LearnData(cardCount, learnCardSumDay, model)
    }
}
