/*
 * Builds a test deck from every selected card bag, orders it by the current test mode and stores
 * it as the temporary memory list.
 */
package club.miletor.android.filesystem.card_test

import club.miletor.android.R
import club.miletor.android.database.entitys.TemporaryCard
import club.miletor.android.utils.DefineRuntimeException
import unnamed.TextUtils2.getAppString

/**
 * 开始测试
 */
@Throws(DefineRuntimeException::class)
internal suspend fun CardTestViewModel.startTest() {
    // No selected bags throws with a message from a string resource.
    val cardBagIds: List<Long> = multipleCardRepository.getAllCards().map { it.cardId }
    if (cardBagIds.isEmpty()) {
        throw DefineRuntimeException(getAppString(R.string.card_test_select_cards))
    } else {
        var cardList = mutableListOf<Long>()
        for (cardBagId in cardBagIds) {
            val cards = fmSystemRepository.getCardsListByCardBagId(cardBagId)
            when (testParaState.value.testModel) {
                // The merge interleaves the new bag's cards with the list so far, the longer list
                // supplying the base, e.g. [a,b,c] then [x,y] gives [a,x,b,y,c], and [a,b] then
                // [x,y] gives [x,a,y,b].
                TestMode.AlternateTestMode -> {
                    var tempList: MutableList<Long>
                    if (cardList.size > cards.size) {
                        tempList = cardList.toMutableList()
                        for (i in cards.indices) {
                            tempList.add(i * 2 + 1, cards[i])
                        }
                    } else {
                        tempList = cards.toMutableList()
                        for (i in cardList.indices) {
                            tempList.add(i * 2 + if (cards.isEmpty()) 0 else 1, cardList[i])
                        }
                    }
                    cardList = tempList
                }
                TestMode.OrderTestMode, TestMode.OutOfOrderTestMode -> {
                    cardList.addAll(cards)
                }
            }
        }
        // Shuffling runs once, after all bags are appended.
        if (testParaState.value.testModel == TestMode.OutOfOrderTestMode) cardList.shuffle()
        // This also throws when bags are selected but none of them holds any cards.
        if (cardList.isEmpty()) throw DefineRuntimeException(
            getAppString(R.string.card_test_no_cards_to_practice)
        )
        val temporaryCardList = ArrayList<TemporaryCard>()
        // Only the first maxCount cards are kept, and each one gets its position 0, 1, 2 and so on
        // as its index.
        cardList.subList(0, minOf(cardList.size, testParaState.value.maxCount)).forEachIndexed { index, card ->
            temporaryCardList.add(TemporaryCard(index, card))
        }
        // The previous deck is cleared first, so the new one replaces it instead of being added to
        // it.
        tempMemoryCardRepository.temporaryMemoryDao.clearAll()
        tempMemoryCardRepository.temporaryMemoryDao.insertAll(temporaryCardList)
    }
}
