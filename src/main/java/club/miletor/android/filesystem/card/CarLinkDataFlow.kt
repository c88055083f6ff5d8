/*
 * Wraps an upstream flow of article-list pairs so that each collection sends every pair through a
 * new CarLinkCollector, which emits the back-link list to the caller.
 */
package club.miletor.android.filesystem.card

import club.miletor.android.database.entitys.ArticleEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarLinkDataFlow(
    private val upstream: Flow<Pair<List<ArticleEntity>, List<ArticleEntity>>>,
    private val viewModel: CardWithCardLinkViewModel,
    private val articleId: Long
) : Flow<List<Triple<Pair<Long, Int>, String, List<String>>>> {

    override suspend fun collect(collector: FlowCollector<List<Triple<Pair<Long, Int>, String, List<String>>>>) {
        upstream.collect(
            CarLinkCollector(collector, viewModel, articleId)
        )
    }
}
