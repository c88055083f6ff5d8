/*
 * Collects the card-count flow into a CardCountCollector, so the fragment's count is updated for
 * every emitted value until collection ends or is cancelled.
 */
package club.miletor.android.filesystem.user

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.milliseconds

internal suspend inline fun collectCardCount(
    scope: CoroutineScope,
    flow: Flow<Int>,
    fragment: UserMgmtFragment
) {
    delay(0L.milliseconds)
    val collector = CardCountCollector(scope, fragment)
    flow.collect(collector)
}
