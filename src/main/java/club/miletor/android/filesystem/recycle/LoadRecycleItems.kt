/*
 * Reads all selection rows in the caller's context, then passes them to collectRecycleItems on the
 * main thread.
 */
package club.miletor.android.filesystem.recycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RecycleBinFragment.loadRecycleItems() {
    val ids = viewModel.selectDao.getAll()
    withContext(Dispatchers.Main) {
        collectRecycleItems(ids)
    }
}
