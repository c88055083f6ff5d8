/*
 * Collects every emission of the flow with a VisibilityCollector for the fragment, suspending
 * until the flow ends or is cancelled.
 */
package club.miletor.android.filesystem.grouping

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

internal suspend inline fun Flow<*>.collectVisibilityFlow(
	fragment: GroupingFragment
) {
	delay(0L.milliseconds)
	collect(VisibilityCollector(fragment))
}
