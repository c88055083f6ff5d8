/*
 * Builds the queue of cards to memorize ahead of schedule from the current selection and search
 * text. It stores the queue in the temporary memory table, then hands the same list to the
 * fragment on the main thread.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.TemporaryCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AheadMemoryCardCoroutine(private val fragment: GroupingFragment) {

    /** 执行操作。该方法没有返回值。 */
    suspend fun run() {
        val showCardMode = fragment.groupViewModel.getSelectData().value
        val fmSystemRepository = fragment.blockViewModel.fmSystemRepository

        val groupId = showCardMode.cardBagId
        val selectLabel = showCardMode.selectLabelList
        // Label ids 0 and -1 are left out of the label filter, and 0 turns on subset viewing
        // instead.
        val labelList = selectLabel.filter { it != 0L && it != -1L }
        val selectId = showCardMode.selectGroupId
        val isViewSubsets = selectLabel.any { it == 0L }
        val selectLabelCategory = showCardMode.filterTag
        val ladleList = labelList
        val isTest = showCardMode.isTest
        val memoryTime = showCardMode.memoryEndTime

        val searchText = fragment.groupViewModel.getGroupStateFlow().value as String
        // Blank text becomes null, so no text filter applies; "  ab " gives "%ab%".
        val keyword = searchText.trim().ifEmpty { null }
        // The emptiness check and the LIKE pattern both use the trimmed text.
        val searchTextList = if (keyword != null) "%$keyword%" else null

        // An empty label list passes false, an empty list and 0.
        val tempCard = fmSystemRepository.dao.queryAheadMemoryCardIds(
            groupId,
            searchTextList,
            isTest,
            memoryTime,
            selectId,
            selectLabelCategory,
            ladleList.isNotEmpty(),
            ladleList,
            ladleList.size,
            isViewSubsets
        ).mapIndexed { index, id -> TemporaryCard(id = index, temporaryCardId = id) }

        val aheadCards =
            ArrayList(tempCard)
        // The table is cleared before inserting, so no earlier queue stays mixed in.
        fragment.baseViewModel.tempMemoryCardRepository.temporaryMemoryDao.clearAll()
        fragment.baseViewModel.tempMemoryCardRepository.temporaryMemoryDao.insertAll(aheadCards)
        withContext(Dispatchers.Main) { fragment.aheadMemoryCardAction(aheadCards) }
    }
}
