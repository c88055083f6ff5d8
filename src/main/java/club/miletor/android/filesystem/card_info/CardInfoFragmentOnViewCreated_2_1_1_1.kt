/*
 * Builds the list of pockets the card may be moved to and publishes it, together with the card id,
 * as modify state.
 */
package club.miletor.android.filesystem.card_info

import club.miletor.android.ModifyData
import club.miletor.android.ModifyType
import club.miletor.android.database.fmsdaos.ViewData
import club.miletor.android.database.entitys.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CardInfoFragment.cardInfoFragmentOnViewCreated_2_1_1_1() {
    viewModel.cardRepository.run {
        // Fragment arguments are read on Main, and the repository calls that follow stay on the
        // caller's dispatcher.
        val cardBag = withContext(Dispatchers.Main) {
            cardInfoFragmentOnViewCreated_2_1_1_1CardBag_1()
        }
        // Looks up the card's current bag; a null result means that no pocket is excluded.
        val parent = getDataBagInfo(cardBag)
        // Every pocket except the current one, labelled "category/pocket"
        val pockets = viewModel.fmSystemRepository.getAllManagements().run {
            val parents = filter {
                it.category is Type.Category
            }
            val children = filter {
                it.category is Type.Pocket
                    && (parent == null || it.id != parent.id)
            }
            val pockets = arrayListOf<ViewData>()
            // Entries are ordered by category, then by pocket, and pockets whose parentId matches
            // no category are dropped. For example, category Work holds pockets A and B and the
            // card sits in A, which gives the single entry "Work/B".
            parents.forEach { category ->
                children.filter {
                    it.parentId == category.id
                }.forEach { pocket ->
                    pockets += ViewData(pocket.id, "${category.name}/${pocket.name}")
                }
            }
            pockets
        }
        getViewModel().setModifyState(
            ModifyData(ModifyType.CardWithCardBag, arrayListOf(args.cardId), pockets),
            ""
        )
    }
}
