/*
 * Restarts the load-state collection each time the owner's lifecycle reaches the given state and
 * cancels it when it drops below; each run builds a fresh collect block.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Repeat block passed to `repeatOnLifecycle` in `onViewCreated`.
 */
class GroupEmptyStateRepeatBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: GroupingFragmentFlowFilter,
    private val fragment: GroupingFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            val block = GroupEmptyStateCollectBlock(flow, fragment)
            block.collectEmptyState()
        }
    }
}
