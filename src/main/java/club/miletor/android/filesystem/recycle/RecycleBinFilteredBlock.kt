/*
 * Feeds each value of the filtered flow into a new RecycleBinLoadStatesCollector bound to the
 * fragment, suspending until that flow completes.
 */
package club.miletor.android.filesystem.recycle

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

class RecycleBinFilteredBlock(
    private val filteredFlow: RecycleBinFilteredFlow,
    private val fragment: RecycleBinFragment,
) {
    suspend fun run() {
        delay(0.milliseconds)
        filteredFlow.collect(RecycleBinLoadStatesCollector(fragment))
    }
}
