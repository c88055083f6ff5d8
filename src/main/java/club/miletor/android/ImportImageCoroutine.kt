/*
 * Hands the image entries unchanged to addCardWithDefCardBag and does nothing else.
 */
package club.miletor.android

import club.miletor.android.database.entitys.ArticleEntity

internal suspend fun MainActivity.importImages(
    images: List<ArticleEntity>
) {
    addCardWithDefCardBag(
        images
    )
}
