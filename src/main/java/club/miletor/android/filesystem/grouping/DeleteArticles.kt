package club.miletor.android.filesystem.grouping

/**
 * Deletes the given cards of the list through the card repository.
 */
fun GroupingFragment.deleteArticles(articles: List<GroupingRVAdapter.GroupCardData>) {
    groupViewModel.cardRepository.deleteArticles(articles.map { it.cardData.cardId })
}
