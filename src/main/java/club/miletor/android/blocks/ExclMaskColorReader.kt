/*
 * Returns the current card's exclMaskColor set, or an empty set when the article or the set is
 * null.
 */
package club.miletor.android.blocks

internal class ExclMaskColorReader(
    private val viewModel: BlockViewModel
) {
    suspend fun read(): Set<Int> = viewModel.cardRepository.getArticleById(
        viewModel.contextualState.value.cardId
    )?.exclMaskColor ?: emptySet()
}
