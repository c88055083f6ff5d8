/*
 * Each time the owner reaches the given lifecycle state, the flow is collected with
 * VisibilityCollector, and that collection is cancelled whenever the lifecycle falls below that
 * state.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleOwner.visibilityFlowWhenStarted(
	state: Lifecycle.State, flow: Flow<*>, fragment: GroupingFragment
) = repeatOnLifecycle(state) {
	flow.collectVisibilityFlow(fragment)
}
