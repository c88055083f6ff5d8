package club.miletor.android.filesystem.grouping

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 仅把 NotLoading 状态向下游继续传递。
 * Passes only `NotLoading` states to the downstream collector.
 */
class NotLoadingFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T must be CombinedLoadStates or this throws; Loading and Error refresh states are
        // dropped.
        if ((value as CombinedLoadStates).refresh is LoadState.NotLoading) {
            collector.emit(value)
        }
    }
}
