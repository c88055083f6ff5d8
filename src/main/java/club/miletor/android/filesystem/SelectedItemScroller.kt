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
        // The UI is only updated when updateSelected reports exactly one changed row. Any other
        // count skips applySelection.
        if (fragment.selectViewMode.cardRepository.updateSelected(UiUtils.singletonLong(itemId), true) == 1) {
            // applySelection works on views, so it is switched to the main thread.
            withContext(Dispatchers.Main) {
                applySelection(itemId, recyclerView, fragment)
            }
        }
    }
}
