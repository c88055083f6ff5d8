/*
 * Each time the owner reaches the given lifecycle state, the flow is collected with the
 * repeatOnLifecycle block's own scope, so coroutines launched by the collector are cancelled when
 * the lifecycle drops below it.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleOwner.delayedGroupingFlowWhenStarted(
	state: Lifecycle.State, flow: Flow<*>, fragment: GroupingFragment
) = repeatOnLifecycle(state) {
	flow.collectDelayedGroupingFlow(this, fragment)
}
