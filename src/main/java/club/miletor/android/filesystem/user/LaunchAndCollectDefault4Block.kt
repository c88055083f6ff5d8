/*
 * Collects the BackupState flow within one lifecycle-bounded period, sending each state to
 * LaunchAndCollectDefault4Collector for UI updates.
 */
package club.miletor.android.filesystem.user

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class `LaunchAndCollectDefault4Block`(
    private val scope: CoroutineScope,
    private val flow: Flow<BackupState>,
    private val fragment: UserMgmtFragment
) {
    suspend fun run() {
        delay(0L.toDuration(DurationUnit.MILLISECONDS))
        // Cancelling scope stops collection mid-stream, and the collector keeps no state between
        // elements.
        flow.collect(LaunchAndCollectDefault4Collector(scope, fragment))
    }
}
