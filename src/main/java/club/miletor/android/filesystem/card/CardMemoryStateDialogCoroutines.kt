/*
 * Finds the article whose id is the dialog's cardId and highlights the dialog entry for its memory
 * stage. This runs again each time the view reaches STARTED. Args are read and the highlight is
 * applied on the main thread, while the dao lookup runs in between.
 */
package club.miletor.android.filesystem.card

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.CardMemoryStage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CardMemoryStateDialog.repeatMemoryState() {
    // Cancels the block when the view drops below STARTED and starts it again on the next STARTED,
    // so the highlight is refreshed on every return.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeMemoryState(this@repeatMemoryState)
    }
}

private suspend fun observeMemoryState(dialog: CardMemoryStateDialog) {
    val repository = dialog.viewModel.repository

    val lastEditTime = withContext(Dispatchers.Main) {

        queryLastEditTime(dialog)
    }

    val selectedArticle = repository.dao.findArticle(lastEditTime)

    // With no stored article the highlight is left as it was.
    if (selectedArticle == null) {

        return
    }

    withContext(Dispatchers.Main) {

        applyArticleState(selectedArticle, dialog)
    }
}

/** The card whose stage the dialog changes. */
private fun queryLastEditTime(dialog: CardMemoryStateDialog): Long = dialog.args.cardId

/** The choice of the card's present stage is highlighted (cardPairs holds them by state number). */
private fun applyArticleState(article: ArticleEntity, dialog: CardMemoryStateDialog) {
    // Both paused stages share index 2, and a null isPause counts as not paused. For example,
    // CardRemembering with isPause null gives 1, so cardPairs[1] is highlighted.
    val state = when (val stage = article.memoryStage) {
        is CardMemoryStage.NewCardMemory -> if (stage.isPause) 2 else 0
        is CardMemoryStage.CardRemembering -> if (stage.isPause == true) 2 else 1
        CardMemoryStage.CardMemoryComplete -> 3
        CardMemoryStage.CardMemoryArchive -> 4
    }
    dialog.highlightCard(dialog.cardPairs[state])
}
