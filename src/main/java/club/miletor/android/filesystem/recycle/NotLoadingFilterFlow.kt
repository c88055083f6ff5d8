package club.miletor.android.filesystem.recycle

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only those load states whose refresh state is not loading (the recycle bin's, for its empty hint).
class RecycleBinFilteredFlow(private val upstream: Flow<CombinedLoadStates>) : Flow<CombinedLoadStates> {

    /**
     * Each collect starts a fresh upstream collection; Loading and Error refresh states are
     * dropped, not held back for later.
     */
    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        upstream.collect { combinedLoadStates ->
            if (combinedLoadStates.refresh is LoadState.NotLoading) {
                collector.emit(combinedLoadStates)
            }
        }
    }
}
