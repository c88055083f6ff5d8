/*
 * Runs one lifecycle-bounded collection of the flow, passing every element to
 * LaunchAndCollectDefault3Collector along with the scope and fragment.
 */
package club.miletor.android.filesystem.user

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class `LaunchAndCollectDefault3Block`(
    private val scope: CoroutineScope,
    private val flow: Flow<*>,
    private val fragment: UserMgmtFragment
) {
    suspend fun run() {
        delay(0L.toDuration(DurationUnit.MILLISECONDS))
        // Returns only when the flow completes or the scope is cancelled.
        flow.collect(LaunchAndCollectDefault3Collector(scope, fragment))
    }
}
