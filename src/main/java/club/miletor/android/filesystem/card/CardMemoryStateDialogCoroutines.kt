package club.miletor.android.filesystem.card

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CardMemoryStateDialog.repeatMemoryState() {
    // repeatOnLifecycle cancels this block when the view drops below STARTED and reruns it on
    // return, so the lookup repeats on each start.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeMemoryState(this@repeatMemoryState)
    }
}

private suspend fun observeMemoryState(dialog: CardMemoryStateDialog) {
    val repository = dialog.viewModel.cardRepository

    val lastEditTime = withContext(Dispatchers.Main) {

        queryLastEditTime(dialog)
    }

    val selectedArticle = repository.dao.findArticle(lastEditTime)

    // With no matching article the dialog is left untouched.
    if (selectedArticle == null) {

        return
    }

    withContext(Dispatchers.Main) {

        applyArticleState(selectedArticle, dialog)
    }
}
