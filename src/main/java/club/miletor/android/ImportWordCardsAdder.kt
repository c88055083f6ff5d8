/*
 * Hands the given article list to addCardWithDefCardBag and suspends until that call finishes.
 */
package club.miletor.android

import club.miletor.android.database.entitys.ArticleEntity

class ImportWordCardsAdder(
    private val activity: MainActivity,
    private val list: List<ArticleEntity>
) {
    suspend fun run() {
        activity.addCardWithDefCardBag(list)
    }
}
