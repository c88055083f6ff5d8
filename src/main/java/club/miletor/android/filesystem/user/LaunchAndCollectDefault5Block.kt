/*
 * Collects the String? flow within one lifecycle-bounded period, passing each value, null
 * included, to LaunchAndCollectDefault5Collector.
 */
package club.miletor.android.filesystem.user

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class `LaunchAndCollectDefault5Block`(
    private val scope: CoroutineScope,
    private val flow: Flow<String?>,
    private val fragment: UserMgmtFragment
) {
    suspend fun run() {
        delay(0L.toDuration(DurationUnit.MILLISECONDS))
        // Returns only when the flow completes or the scope is cancelled.
        flow.collect(LaunchAndCollectDefault5Collector(scope, fragment))
    }
}
