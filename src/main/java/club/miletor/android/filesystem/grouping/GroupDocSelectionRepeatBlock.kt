/*
 * Restarts the selection collection each time the owner's lifecycle reaches the given state and
 * cancels it when it falls below, passing each run's scope on to the collector.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Repeat block passed to `repeatOnLifecycle` in `onViewCreated`.
 */
class GroupDocSelectionRepeatBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: GroupingFragmentMapFlow,
    private val fragment: GroupingFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            val block = GroupDocSelectionFlowBlock(flow, fragment)
            block.collectSelection(this)
        }
    }
}
