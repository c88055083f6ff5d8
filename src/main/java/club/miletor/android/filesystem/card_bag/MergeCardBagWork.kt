/*
 * Builds the list of pockets a card bag can be merged into, then submits it with the bag's id as a
 * MergeCardBag modify request.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.ModifyData
import club.miletor.android.ModifyType
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.ViewData

internal fun mergeCardBagWork(fragment: PackageManagePagerFragment, bagId: Long) {
    val list = fragment.cardBagViewModel.fmSystemRepository.dao.loadDocManagements()
    val parentList = list.filter { it.category is Type.Category }
    // The bag itself is left out, so it is never offered as its own merge target.
    val exceptCurrentList = list.filter { it.category is Type.Pocket && it.id != bagId }
    // Only pockets whose parent is a Category entry are kept, in parent order, each labelled
    // parent/child. For example, category Work holding pocket Bills gives ViewData(Bills id,
    // "Work/Bills").
    val mergeTargetData = parentList.flatMap { parent ->
        exceptCurrentList.filter { it.parentId == parent.id }.map { child ->
            ViewData(child.id, "${parent.name}/${child.name}")
        }
    }
    val modifyData = ModifyData(ModifyType.MergeCardBag, listOf(bagId), mergeTargetData)
    fragment.submitModify(modifyData)
}
