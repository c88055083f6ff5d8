/*
 * Joins two article lists into a pair, used as the combine transform.
 */
package club.miletor.android.filesystem.card

import club.miletor.android.database.entitys.ArticleEntity

fun pairArticleLists(left: List<ArticleEntity>, right: List<ArticleEntity>): Pair<List<ArticleEntity>, List<ArticleEntity>> {
    return left to right
}
