/*
 * Collects the given flow with a CountCollector built from this scope and the fragment, so each
 * value goes to the count display.
 */
package club.miletor.android.filesystem.user

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.milliseconds

suspend fun CoroutineScope.collectAfterDelay(
    flow: Flow<Any?>,
    fragment:UserMgmtFragment
) {
    delay(0.milliseconds)
    flow.collect(CountCollector(this,fragment))
}
