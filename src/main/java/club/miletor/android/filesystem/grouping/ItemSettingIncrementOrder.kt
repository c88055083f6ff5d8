package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.ArticleEntity

/**
 * Passes the order one past the article's own, e.g. 4 becomes 5, with its group id.
 */
internal fun GroupingFragment.incrementCardOrder(articleEntity: ArticleEntity) {
    val order = articleEntity.order + 1
    navigateToAddArticle(order, articleEntity.groupId)
}
