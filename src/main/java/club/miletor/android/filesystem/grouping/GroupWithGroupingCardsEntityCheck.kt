package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.ArticleEntity

class GroupWithGroupingCardsEntityCheck(
    private val viewModel: GroupViewModel,
    private val entity:ArticleEntity
) {
    suspend operator fun invoke():Boolean{
        // True when the article's id is in the multi-select list.
        return viewModel.multipleCardRepository.getCardById(entity.id) != null
    }
}
