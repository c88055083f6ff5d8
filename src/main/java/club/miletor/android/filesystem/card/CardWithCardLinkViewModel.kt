package club.miletor.android.filesystem.card

import androidx.lifecycle.ViewModel
import club.miletor.android.repository.CardRepository
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * Holds only the repository, which CarLinkCollector uses to look up the current card.
 */
@ExperimentalSerializationApi
class CardWithCardLinkViewModel(val repository: CardRepository) : ViewModel()
