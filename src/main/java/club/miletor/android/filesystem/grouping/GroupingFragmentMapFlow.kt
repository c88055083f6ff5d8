/*
 * Flow wrapper: each collect runs a new upstream collection through a
 * GroupingFragmentMapCollector. Each upstream PagingData thus reaches the caller paired with the
 * Pocket record.
 */
package club.miletor.android.filesystem.grouping

import androidx.paging.PagingData
import club.miletor.android.database.entitys.DocManagementEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupingFragmentMapFlow(
    private val upstream: Flow<PagingData<GroupingRVAdapter.GroupCardData>>,
    private val fragment: GroupingFragment
) : Flow<Pair<DocManagementEntity?, PagingData<GroupingRVAdapter.GroupCardData>>> {
    override suspend fun collect(collector: FlowCollector<Pair<DocManagementEntity?, PagingData<GroupingRVAdapter.GroupCardData>>>) {
        upstream.collect(GroupingFragmentMapCollector(collector, fragment))
    }
}
