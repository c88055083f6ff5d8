/*
 * Wraps a paging flow of articles so that each emitted PagingData is mapped, item by item, into
 * grouping card models. Each snapshot gets a new colour list, so colours found for one snapshot
 * are reused only within that snapshot.
 */
package club.miletor.android.filesystem.grouping

import androidx.paging.PagingData
import androidx.paging.map
import club.miletor.android.database.entitys.ArticleEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupingCardFlow(
    private val source: Flow<PagingData<ArticleEntity>>,
    private val viewModel: GroupViewModel
) : Flow<PagingData<GroupingRVAdapter.GroupCardData>> {

    override suspend fun collect(collector: FlowCollector<PagingData<GroupingRVAdapter.GroupCardData>>) {
        source.collect { pagingData ->
            val groupColors = mutableListOf<Pair<Long, Int?>>()
            val mapped = pagingData.map { article ->
                buildGroupCard(article, groupColors, viewModel)
            }
            collector.emit(mapped)
        }
    }
}
