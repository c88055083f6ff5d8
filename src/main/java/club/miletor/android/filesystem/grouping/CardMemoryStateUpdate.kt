/*
 * Applies one memory stage to every card under one group of the bag named in navArgs, then forces
 * the fragment's list to reload, clears the search keyword and shows a success toast. update is a
 * suspend function that reads fragment state through with(fragment). The repository calls run on
 * the caller's dispatcher, and only the toast switches to Main.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import club.miletor.android.database.entitys.CardMemoryStage
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CardMemoryStateUpdate(
    private val fragment: GroupFilterAndGroupFragment,
    private val cardGroupId: Long,
    private val stage: CardMemoryStage,
) {
    suspend fun update() {
        with(fragment) {
            val model = groupViewModel
            // The ids are looked up by the bag from navArgs together with this group, and the
            // stage update below receives exactly this list.
            val cardIds =
                model.fmSystemRepository.getChildArticleIds(navArgs.cardBagId, cardGroupId)
            // The final false is passed as isAssist to updateMemoryStage.
            model.cardRepository.updateMemoryStage(cardIds, stage, false)
            val select = model.getMutableSelectData()
            // Incrementing forceRefresh changes the value even when nothing else differs, so
            // observers reload.
            select.value = select.value.run { copy(forceRefresh = forceRefresh + 1) }
            // This resets the keyword through getViewModel(), which is a different accessor from
            // groupViewModel used above.
            getViewModel().searchKeyword.value = ""
            // update may run off the main thread, so the toast is posted on Main.
            withContext(Dispatchers.Main) {
                PopupDialogManage.showToast(getString(R.string.alter_profile_success))
            }
        }
    }
}
