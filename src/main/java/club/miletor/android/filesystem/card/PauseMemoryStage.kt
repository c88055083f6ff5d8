/*
 * Marks a card's memory stage as paused: it looks up the article by the dialog's card id, sets the
 * paused form of a remembering or new stage, saves it, then closes the dialog.
 */
package club.miletor.android.filesystem.card

import club.miletor.android.database.entitys.CardMemoryStage
import club.miletor.android.database.fmsdaos.CardDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun pauseMemoryStage(dialog: CardMemoryStateDialog) {
    val repository = dialog.viewModel.repository
    val articleId = withContext(Dispatchers.Main) { pauseArticleId(dialog) }

    // If the article or its stage is missing, the update is skipped, but the dialog is still
    // popped.
    repository.dao.findArticle(articleId)
        ?.memoryStage
        ?.let { oldStage ->
            val stage = when (oldStage) {
                // bit 30 marks the stage as paused
                is CardMemoryStage.CardRemembering -> CardMemoryStage.CardRemembering(oldStage.stage or (1 shl 30), true)
                is CardMemoryStage.NewCardMemory -> CardMemoryStage.NewCardMemory(true)
                else -> oldStage
            }

            // For example, stage 5 is saved as 1073741829 once the pause bit is set.
            dialog.viewModel.repository.updateMemoryStage(
                withContext(Dispatchers.Main) { pauseReviewIds(dialog) },
                stage,
                withContext(Dispatchers.Main) { pauseReviewFlag(dialog) }
            )
        }

    return withContext(Dispatchers.Main) { popBackStackAfterPause(dialog) }
}
