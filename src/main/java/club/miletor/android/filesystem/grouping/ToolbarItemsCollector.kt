/*
 * Passes each emitted ViewData list to the fragment's selection toolbar. The UI call runs on the
 * main dispatcher, and emit suspends until the refresh returns.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.fmsdaos.ViewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

class ToolbarItemsCollector(
    private val fragment: GroupingFragment
) : FlowCollector<List<ViewData>> {

    override suspend fun emit(value: List<ViewData>) {
        EmptyCoroutineContext.ensureActive()
        withContext(Dispatchers.Main) {
            fragment.refreshSelectionToolbar(value)
        }
    }
}
