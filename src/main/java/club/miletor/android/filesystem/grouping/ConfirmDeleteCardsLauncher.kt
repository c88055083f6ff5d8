/*
 * Reads the selected card ids in the caller's context, then starts the delete confirmation for
 * them on the main thread.
 */
package club.miletor.android.filesystem.grouping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConfirmDeleteCardsLauncher(private val fragment: GroupingFragment) {

    /** 执行操作。该方法没有返回值。 */
    suspend fun run() {
        val cardList = fragment.groupViewModel.selectedCardIds()
        withContext(Dispatchers.Main) { ConfirmDeleteCardsCoroutine(fragment, cardList).run() }
    }
}
