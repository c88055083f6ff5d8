/*
 * Wraps the upstream paging flow; each PagingData it emits has RecycleBinCardTransform applied to
 * every item before it reaches the downstream collector.
 */
package club.miletor.android.filesystem.recycle

import androidx.paging.PagingData
import club.miletor.android.utils.CardBuildData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.map

class RecycleBinMappedFlow(
    private val upstream: Flow<PagingData<CardBuildData>>,
    private val fragment: RecycleBinFragment,
) : Flow<PagingData<CardBuildData>> {
    override suspend fun collect(collector: FlowCollector<PagingData<CardBuildData>>) = upstream.collect {
        // A new transform instance is created for each emitted PagingData, each one bound to the
        // same fragment.
        collector.emit(it.map(RecycleBinCardTransform(fragment)))
    }
}
