package club.miletor.android.filesystem.card_bag

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 复制卡包至选定位置
 * @param data 复制的起点卡包
 */
suspend fun PackageManagePagerFragment.copyCardBagToTarget(data: CardBagViewData){
    val cardBagId = data.cardBagId
    val newParentCardBagId = cardBagViewModel.pendingCardId
    // With no pending target, nothing is copied and the user gets no feedback.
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
