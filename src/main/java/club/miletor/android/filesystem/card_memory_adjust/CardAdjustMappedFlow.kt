/*
 * Wraps a flow of possibly-null cards so that, when collected, each upstream emission passes
 * through CardAdjustMappingCollector and reaches the caller as adjust-screen data.
 */
package club.miletor.android.filesystem.card_memory_adjust

import club.miletor.android.database.entitys.ArticleEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardAdjustMappedFlow(private val upstream: Flow<ArticleEntity?>) :
    Flow<CardAdjustViewModel.CardAdjustData> {
    override suspend fun collect(collector: FlowCollector<CardAdjustViewModel.CardAdjustData>) {
        val newCollector = CardAdjustMappingCollector(collector)
        upstream.collect(newCollector)
    }
}
