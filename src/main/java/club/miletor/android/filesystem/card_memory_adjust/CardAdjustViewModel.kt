package club.miletor.android.filesystem.card_memory_adjust

import androidx.lifecycle.ViewModel
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * Display state for the card memory adjust screen, plus the id of the card last shown in it.
 */
@ExperimentalSerializationApi
class CardAdjustViewModel(
    val cardRepository: CardRepository,
    fmSystemRepository: FmSystemRepository,
) : ViewModel() {

    var lastCardId: Long? = null


    /**
     * Strings here are ready to display. isChangeTime is true only for stages in 0 until
     * Short.MAX_VALUE.
     */
    data class CardAdjustData(
        val memoryStateStr: String,
        val memoryLevelStr: String,
        val nextMemoryTime: String,
        val isChangeTime: Boolean
    )

    // The adjust screen's data for the card last shown, following the stored card; null before a card is set.
    fun getCardAdjust(): Flow<CardAdjustData>? = lastCardId?.let { CardAdjustMappedFlow(cardRepository.observeArticleById(it)) }

}
