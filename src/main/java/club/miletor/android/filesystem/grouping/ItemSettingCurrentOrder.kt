package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.ArticleEntity

/**
 * Passes the article's unchanged order and group id to navigateToAddArticle.
 */
internal fun GroupingFragment.currentCardOrder(articleEntity: ArticleEntity) {
    val order = articleEntity.order
    navigateToAddArticle(order, articleEntity.groupId)
}
