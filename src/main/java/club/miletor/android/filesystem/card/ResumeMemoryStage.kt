/*
 * Undoes a pause: it looks up the article by the dialog's card id, clears the paused form of a
 * remembering or new stage, saves it, then closes the dialog.
 */
package club.miletor.android.filesystem.card

import club.miletor.android.database.entitys.CardMemoryStage
import club.miletor.android.database.fmsdaos.CardDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resumeMemoryStage(dialog: CardMemoryStateDialog) {
    val repository = dialog.viewModel.repository
    val articleId = withContext(Dispatchers.Main) { resumeArticleId(dialog) }

    // If the article or its stage is missing, the update is skipped, but the dialog is still
    // popped.
    repository.dao.findArticle(articleId)?.memoryStage?.let { oldStage ->
        val stage = when (oldStage) {
            // clear the pause bit (bit 30) together with the top bit
            is CardMemoryStage.CardRemembering -> CardMemoryStage.CardRemembering(oldStage.stage and 0x3fffffff, false)
            is CardMemoryStage.NewCardMemory -> CardMemoryStage.NewCardMemory(false)
            // This when has no else branch, so any new stage subtype must be added here before it
            // compiles.
            CardMemoryStage.CardMemoryArchive, CardMemoryStage.CardMemoryComplete -> oldStage
        }

        // For example, a paused stage of 1073741829 is saved back as 5.
        dialog.viewModel.repository.updateMemoryStage(
            withContext(Dispatchers.Main) { resumeReviewIds(dialog) },
            stage,
            withContext(Dispatchers.Main) { resumeReviewFlag(dialog) }
        )
    }

    return withContext(Dispatchers.Main) { popBackStackAfterResume(dialog) }
}
