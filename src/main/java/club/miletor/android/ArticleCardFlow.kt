/*
 * Wraps a paging flow of articles so that each page collected from it is sent on with every
 * article turned into card data by the view model's toCardBuildData.
 */
package club.miletor.android

import androidx.paging.PagingData
import androidx.paging.map
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.utils.CardBuildData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 将 [ArticleEntity] 分页流转换为 [CardBuildData] 分页流的轻量包装。 */
internal class ArticleCardFlow(
    private val upstream: Flow<PagingData<ArticleEntity>>,
    private val viewModel: BaseViewModel,
) : Flow<PagingData<CardBuildData>> {
    override suspend fun collect(collector: FlowCollector<PagingData<CardBuildData>>) {
        // The mapping happens as each page passes through, so every item costs one suspending
        // repository lookup on the IO dispatcher.
        upstream.collect { pagingData ->
            collector.emit(pagingData.map { article -> viewModel.run { toCardBuildData(article) } })
        }
    }
}
