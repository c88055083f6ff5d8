/*
 * Collects every emission of the flow with a GroupingSelectCollector bound to the given scope and
 * fragment, suspending until the flow ends or collection is cancelled.
 */
package club.miletor.android.filesystem.grouping

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

internal suspend inline fun Flow<*>.collectDelayedGroupingFlow(
	scope: CoroutineScope, fragment: GroupingFragment
) {
	delay(0L.milliseconds)
	collect(GroupingSelectCollector(scope, fragment))
}
