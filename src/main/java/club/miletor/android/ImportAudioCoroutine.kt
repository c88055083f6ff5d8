/*
 * Hands the audio entries unchanged to addCardWithDefCardBag and does nothing else.
 */
package club.miletor.android

import club.miletor.android.database.entitys.ArticleEntity

internal suspend fun MainActivity.importAudioFiles(
    files: List<ArticleEntity>
) {
    addCardWithDefCardBag(
        files
    )
}
