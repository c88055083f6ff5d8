/*
 * Flips the star flag in the editing state and saves the article.
 */
package club.miletor.android.blocks

internal suspend fun BlockViewModel.changeArticleStarTarget() {
    contextualState.value = contextualState.value.copy(
        starState = !contextualState.value.starState
    )
    saveArticleEntity()
}
