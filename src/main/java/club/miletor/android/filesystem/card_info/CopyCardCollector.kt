/*
 * Builds the copy-card targets from all document managements and stores them, with the card id, as
 * CopyCard modify state; CopyCardNavigator runs it on Dispatchers.IO.
 */
package club.miletor.android.filesystem.card_info

import club.miletor.android.ModifyData
import club.miletor.android.ModifyType
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.ViewData
import unnamed.UiUtils

internal class CopyCardCollector(private val fragment: CardInfoFragment) {
    fun run() {
        val docManagements = fragment.viewModel.fmSystemRepository.getAllManagements()
        val categories = docManagements.filter { it.category is Type.Category }
        val pockets = docManagements.filter { it.category is Type.Pocket }
        
        // Each target is shown as "category/pocket"
        val cards = ArrayList<ViewData>()
        for (category in categories) {
            // A category Work with id 3 and a pocket Inbox whose parentId is 3 give
            // ViewData(pocket id, "Work/Inbox"); pockets with no matching category are dropped.
            for (pocket in pockets.filter { it.parentId == category.id }) {
                cards.add(ViewData(pocket.id, UiUtils.concat3(category.name, "/", pocket.name)))
            }
        }
        fragment.getViewModel().setModifyState(ModifyData(ModifyType.CopyCard, UiUtils.singletonLong(fragment.args.cardId), cards), "")
    }
}
