package club.miletor.android.filesystem.grouping

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * Block run by `repeatOnLifecycle` that collects the latest selection. The collector receives
 * the repeat block's [CoroutineScope].
 */
class GroupDocSelectionFlowBlock(
    private val flow: GroupingFragmentMapFlow,
    private val fragment: GroupingFragment
) {
    suspend fun collectSelection(scope: CoroutineScope) {
        delay(0.toDuration(DurationUnit.MILLISECONDS))
        val collector = GroupDocSelectionCollector(scope, fragment)
        // collectLatest cancels an unfinished accept when a newer pair arrives, so only the latest
        // selection reaches the list.
        flow.collectLatest { pair -> collector.accept(pair) }
    }
}
