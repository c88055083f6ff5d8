package club.miletor.android.filesystem

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.UiUtils

class SelectedItemScroller(
    private val itemId: Long,
    private val recyclerView: RecyclerView,
    private val fragment: SelectDialogFragment
) {
    suspend fun scroll() {
        // The UI is only updated when the test flag changes on exactly one row. Any other count
        // skips the "added" snackbar.
        if (fragment.selectViewMode.cardRepository.updateTestFlag(UiUtils.singletonLong(itemId), true) == 1) {
            // The snackbar works on views, so it is switched to the main thread; its undo clears
            // the flag again (ItemClickListener -> SetCheckedAction).
            withContext(Dispatchers.Main) {
                ShowAddedSnackbarAction(fragment, recyclerView, itemId).run()
            }
        }
    }
}
