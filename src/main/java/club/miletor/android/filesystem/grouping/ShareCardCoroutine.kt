/*
 * Writes the selected cards to a share file, then has the media scanner index it; nothing happens
 * without a file.
 */
package club.miletor.android.filesystem.grouping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShareCardCoroutine(private val fragment: GroupingFragment) {
    suspend fun run() {
        val list = fragment.groupViewModel.selectedCardIds()
        val file = fragment.groupViewModel.shareCard(list)
        file?.let { withContext(Dispatchers.Main) { ScanFileCoroutine(file, fragment).run() } }
    }
}
