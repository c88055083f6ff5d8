/*
 * Publishes a card's id with its back tips; a missing card leaves backTipsAccept unchanged.
 */
package club.miletor.android.filesystem.grouping

suspend fun GroupViewModel.initCardBackData(cardId: Long) {
    cardRepository.getArticleById(cardId)?.let { article ->
        backTipsAccept.value = Pair(cardId, article.articleBackTips)
    }
}
