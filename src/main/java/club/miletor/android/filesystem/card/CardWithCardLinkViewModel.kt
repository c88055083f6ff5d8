package club.miletor.android.filesystem.card

import androidx.lifecycle.ViewModel
import club.miletor.android.repository.CardRepository
import kotlinx.coroutines.flow.combine
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * Holds only the repository, which CarLinkCollector uses to look up the current card.
 */
@ExperimentalSerializationApi
class CardWithCardLinkViewModel(val repository: CardRepository) : ViewModel() {
    /** The linked card picked in the dialog's list. */
    var linkedCardId: Long = 0L

    /** The cards linking to articleId: text links (fixed points) first, card-link blocks second. */
    fun getCarLinkData(articleId: Long) = CarLinkDataFlow(
        combine(repository.observeFixedPointLinkArticles(articleId), repository.observeCardLinkArticles(articleId), ::pairArticleLists),
        this,
        articleId
    )
}
