/*
 * A view model keeps a search query as state and turns the Pocket documents observed from
 * systemRepository into card-bag view data: each change of the list or the query is paired by
 * pairKeywordWithDocs, then filtered and built by loadCardBagViewData.
 */
package club.miletor.android.widget.packWidget

import androidx.lifecycle.ViewModel

import club.miletor.android.database.entitys.Type
import club.miletor.android.filesystem.card_bag.CardBagViewData
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.MemoryRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class MemorizationViewModel(
    val systemRepository: FmSystemRepository,
    val memoryRepository: MemoryRepository
) : ViewModel() {
    /**
     * It starts empty, and every name contains "", so all bags pass until a query is set.
     */
    val queryState = MutableStateFlow("")

    /** The card bags whose name holds the query, again on every change of either. */
    fun getAllCardBagList(): Flow<List<CardBagViewData>> =
        systemRepository.observeManagement(Type.Pocket)
            .combine(queryState, ::pairKeywordWithDocs)
            .map { loadCardBagViewData(it, this) }
}
