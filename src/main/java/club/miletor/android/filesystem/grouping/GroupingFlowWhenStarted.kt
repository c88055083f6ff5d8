/*
 * While the owner is at least in the given lifecycle state, the flow goes to collectGroupingFlow;
 * collection is cancelled below that state and restarted on return.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleOwner.groupingFlowWhenStarted(
	state: Lifecycle.State, flow: Flow<*>, fragment: GroupingFragment
) = repeatOnLifecycle(state) {
	flow.collectGroupingFlow(fragment)
}
