/*
 * Collects all management entries and pairs each category with its child pockets, skipping the
 * pocket whose id equals cardBagId. It then stores the pairs as move destinations in the modify
 * state. modifyCardBag runs it on the IO dispatcher.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.ModifyData
import club.miletor.android.ModifyType
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.ViewData
import unnamed.UiUtils

// Offers every other pocket as a target, labelled "category/pocket".
internal fun GroupingFragment.buildCardBagViewData(cardIds: MutableList<Long>) {
    val docManagement = groupViewModel.fmSystemRepository.getAllManagements()
    val categoryItems = docManagement.filter { it.category is Type.Category }
    val pocketItems = docManagement.filter {
        it.category is Type.Pocket && it.id != cardBagId
    }
    // Pockets whose parent is not a category are dropped, so category A holding pocket P yields
    // the single entry "A/P".
    val destinations = categoryItems.flatMap { entity ->
        pocketItems.filter { it.parentId == entity.id }.map {
            ViewData(it.id, UiUtils.concat3(entity.name, "/", it.name))
        }
    }
    baseViewModel.setModifyState(ModifyData(ModifyType.CardWithCardBag, cardIds, destinations), "")
}
