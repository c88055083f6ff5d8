/*
 * Builds a Pager whose source is a TaskRunner for the given filter data and search text. It maps
 * the paging flow through GroupWithGroupingCardsMapFlow and emits every resulting PagingData into
 * the collector, suspending until that flow ends. The page size also sets the prefetch distance,
 * and three times it sets maxSize; for example, 20 gives a prefetch of 20 and at most 60 items
 * kept.
 */
package club.miletor.android.filesystem.grouping

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

import unnamed.TaskRunner

class SpecialFlatMapLatestJob(private val viewModel: GroupViewModel) {

    suspend fun run(
        collector: FlowCollector<PagingData<GroupingRVAdapter.GroupCardData>>,
        parameters: Pair<GroupViewModel.GroupingSelectData, String>
    ) {
        val selectData = parameters.first
        val searchText = parameters.second
        selectData.pageSize.let { size ->
            Pager(
                PagingConfig(pageSize = size, prefetchDistance = size, maxSize = size * 3),
                null,
                TaskRunner(viewModel, selectData, searchText, 1)
            ).flow
        }.let { pagingDataFlow ->
            GroupWithGroupingCardsMapFlow(pagingDataFlow, viewModel)
        }.let { mappedFlow ->
            collector.emitAll(mappedFlow)
        }
    }
}
