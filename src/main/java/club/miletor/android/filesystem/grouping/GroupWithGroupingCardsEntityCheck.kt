/*
 * Tells whether a card is in the multi-select list by asking the multiple-card repository for the
 * card's id; any non-null row counts as chosen.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.ArticleEntity

/** Whether the card is chosen in multi-select. */
suspend fun isArticleGrouping(viewModel: GroupViewModel, article: ArticleEntity): Boolean = GroupWithGroupingCardsEntityCheck(viewModel, article)()

class GroupWithGroupingCardsEntityCheck(
    private val viewModel: GroupViewModel,
    private val entity:ArticleEntity
) {
    suspend operator fun invoke():Boolean{
        return viewModel.multipleCardRepository.getCardById(entity.id) != null
    }
}
