package club.miletor.android.filesystem.card_bag

import club.miletor.android.ModifyData
import club.miletor.android.ModifyType
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.ViewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 复制卡包至选定位置
 * @param data 复制的起点卡包
 */
suspend fun PackageManagePagerFragment.copyCardBagToTarget(data: CardBagViewData){
    val cardBagId = data.cardBagId
    val newParentCardBagId = cardBagViewModel.pendingCardId
    // With no pending target the domains are offered in the modify dialog; the chosen one comes
    // back as pendingCardId (PackageManagePagerFragment collects the dialog's copyCardBagFlow).
    newParentCardBagId ?: return copyCardBagWork(this, data)
    cardBagViewModel.pendingCardId = null
    newParentCardBagId?.let {
        // Counted off the main thread, then passed as the copy cap.
        val remainCardBagNumber = baseViewModel.fmSystemRepository.countCards(cardBagId)
        withContext(Dispatchers.Main) {
            CopyCardBagAction(
                this@copyCardBagToTarget,
                remainCardBagNumber,
                cardBagId, //源卡包ID
                it//目标卡包ID
            )()
        }
    }
}

/** Offers every domain as the target of the card bag's copy, in the modify dialog (as moveCardBagWork does for a move). */
private fun copyCardBagWork(fragment: PackageManagePagerFragment, cardBag: CardBagViewData) {
    val targetData = fragment.cardBagViewModel.fmSystemRepository.dao.loadDocManagements()
        .filter { it.category is Type.Category }
        .map { ViewData(it.id, it.name) }
    fragment.submitModify(ModifyData(ModifyType.CopyCardBag, listOf(cardBag), targetData))
}
