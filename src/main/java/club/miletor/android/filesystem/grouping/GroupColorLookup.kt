/*
 * Finds the sign colour of a card's group by reading the document record stored under the card's
 * group id with type Group.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.Type

/** The sign colour of the card's group, null when it has none. */
suspend fun groupColorOf(viewModel: GroupViewModel, article: ArticleEntity): Int? = GroupColorLookup(viewModel, article)()

class GroupColorLookup(
    private val viewModel: GroupViewModel,
    private val entity:ArticleEntity
) {
    suspend operator fun invoke():Int?{
        // The dao is cast to FmSystemDao_Impl to reach getDocManagement; when no record is found,
        // the safe call returns null.
        val docEntity = (viewModel.fmSystemRepository.dao as FmSystemDao_Impl)
            .getDocManagement(entity.groupId, Type.Group)
        return docEntity?.signColor
    }
}
