/*
 * Holds the repositories the card info collector reads from, plus the id of the card to show.
 */
package club.miletor.android.filesystem.card_info

import androidx.lifecycle.ViewModel

import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * fragment的viewmodel
 */
@ExperimentalSerializationApi
class CardInfoViewModel(val cardRepository: CardRepository, val fmSystemRepository: FmSystemRepository) : ViewModel() {
    data class CardInfoData(
        val cardBagName: String,
        val cardGroupName: String,
        val memoryStateStr: String,
        val memoryLevelStr: String,
        val cardCreateTime: String,
        val statistics: String,
    )

    /**
     * Must be set before cardInfoData is read. The getter builds a new flow from the id current at
     * each access, so a flow taken while this is null stays empty even after an id is stored.
     */
    var cachedId: Long? = null

    /** The stored card's info, again on each change of the card; nothing while no id is stored. */
    val cardInfoData: Flow<CardInfoData>
        get() = cachedId?.let { CardInfoFlow(cardRepository.observeArticleById(it), this) } ?: emptyFlow()
}
