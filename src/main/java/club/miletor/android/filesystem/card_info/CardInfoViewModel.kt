package club.miletor.android.filesystem.card_info

import androidx.lifecycle.ViewModel

import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository

import kotlinx.serialization.ExperimentalSerializationApi

/**
 * fragment的viewmodel
 */
@ExperimentalSerializationApi
class CardInfoViewModel(val cardRepository: CardRepository, val fmSystemRepository: FmSystemRepository) : ViewModel() {
    /**
     * Every field is already formatted text for display. Empty strings stand for missing lookups.
     */
    data class CardInfoData(
        val cardBagName: String,
        val cardGroupName: String,
        val memoryStateStr: String,
        val memoryLevelStr: String,
        val cardCreateTime: String,
        val statistics: String,
    )

    /**
     * Stays null until a card id has been stored.
     */
    var cachedId: Long? = null
}
