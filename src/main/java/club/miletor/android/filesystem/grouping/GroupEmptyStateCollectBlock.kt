package club.miletor.android.filesystem.grouping

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

/**
 * Block run by `repeatOnLifecycle` that collects the filtered load states.
 */
class GroupEmptyStateCollectBlock(
    private val flow: GroupingFragmentFlowFilter,
    private val fragment: GroupingFragment
) {
    /**
     * Runs each time the lifecycle reaches the repeat state. Collection ends when that block is
     * cancelled.
     */
    suspend fun collectEmptyState() {
        delay(0.toDuration(DurationUnit.MILLISECONDS))
        flow.collect(GroupEmptyStateCollector(fragment))
    }
}
