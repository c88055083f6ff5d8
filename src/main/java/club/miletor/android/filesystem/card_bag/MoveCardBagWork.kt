/*
 * Lists the Category entries a card bag can be moved to, then submits them with the bag's id as a
 * CardBagWithDomain modify request.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.ModifyData
import club.miletor.android.ModifyType
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.ViewData

internal fun moveCardBagWork(
    fragment: PackageManagePagerFragment,
    cardBag: CardBagViewData,
) {
    // The cast to FmSystemDao_Impl exposes getDocManagementsByType, and a DAO of another type
    // throws ClassCastException. The bag's current domain is filtered out, so it is never offered
    // as a target.
    val mergeTargetData = (fragment.cardBagViewModel.fmSystemRepository.dao as FmSystemDao_Impl)
        .getDocManagementsByType(Type.Category, null)
        .filter { it.id != cardBag.domainId }
        .map { ViewData(it.id, it.name) }
    val modifyData = ModifyData(ModifyType.CardBagWithDomain, listOf(cardBag.cardBagId), mergeTargetData)
    fragment.submitModify(modifyData)
}
