/*
 * Each collect subscribes to source again and sends its values through a LoadStatesFilterCollector
 * that wraps the downstream collector.
 */
package club.miletor.android.filesystem.grouping

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadStatesFilterFlow(
    private val source: Flow<CombinedLoadStates>
) : Flow<CombinedLoadStates> {

    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        source.collect(LoadStatesFilterCollector(collector))
    }
}
