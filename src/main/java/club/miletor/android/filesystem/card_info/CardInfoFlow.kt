/*
 * Turns a flow of nullable articles into card info: each collect subscribes to the source again
 * and passes every article through CardInfoFlowCollector, built with the view model's
 * repositories.
 */
package club.miletor.android.filesystem.card_info

import club.miletor.android.database.entitys.ArticleEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 包装flow
 */
class CardInfoFlow(private val sourceFlow: Flow<ArticleEntity?>, private val viewModel: CardInfoViewModel) : Flow<CardInfoViewModel.CardInfoData>{
    override suspend fun collect(collector: FlowCollector<CardInfoViewModel.CardInfoData>) {
        sourceFlow.collect(CardInfoFlowCollector(collector, viewModel))
    }
}
