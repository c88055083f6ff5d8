package club.miletor.android.filesystem.grouping

/**
 * Passes the list to the article repository unchanged.
 */
fun GroupingFragment.deleteArticles(articles: List<ArticleText>) {
    groupViewModel.articleRepository.deleteArticles(articles)
}
