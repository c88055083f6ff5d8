package club.miletor.android.filesystem.card_bag

import club.miletor.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 准备卡包考核
 * @param data 卡包数据
 */
suspend fun PackageManagePagerFragment.prepareCardBagTest(data: CardBagViewData){
    val cardBagId = data.cardBagId
    // This tip stays visible until both queries finish; it is cleared after whichever branch runs.
    baseViewModel.tipsState.value = getString(R.string.hold_on_a_second_tips)
    //查询目标卡包下的所有卡片
    val allCard = baseViewModel.fmSystemRepository.getChildCards(cardBagId)
    // An empty bag shows its own dialog and skips the selection count.
    if (allCard.isEmpty()){
        withContext(Dispatchers.Main){
            showEmptyCardBagTest()
        }
    }else{
        // Puts every card of the bag into the test; the count of changed cards comes back.
        val selectCardNumber = baseViewModel.cardRepository.updateTestFlag(allCard.map { it.id }, true)
        // The full-bag dialog appears only when the selected count does not exceed the card count.
        if(allCard.size >= selectCardNumber){
            withContext(Dispatchers.Main){
                showFullCardBagTest()
            }
        }
    }
    baseViewModel.tipsState.value = ""
}
