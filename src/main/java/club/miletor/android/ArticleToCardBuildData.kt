/*
 * Builds card data for an article and marks it selected when the multiple-card repository returns
 * a card with the same id.
 */
package club.miletor.android

import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.buildCardData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseViewModel.toCardBuildData(article: ArticleEntity): CardBuildData {
    // The repository lookup runs on the IO dispatcher, so callers on the main thread are not
    // blocked.
    val isSelected = withContext(Dispatchers.IO) {
        multipleCardRepository.getCardById(article.id) != null
    }
    return buildCardData(article, isSelected)
}
