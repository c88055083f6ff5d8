/*
 * Merges the selected cards into the first one. It copies the blocks of every other selected card,
 * appends the copies to the first card and deletes the others. Then it leaves multi-select and
 * updates the user's last edit time, while tipsState shows progress until it is cleared at the
 * end.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.filesystem.user.UserData
import club.miletor.android.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MergeCardsAction(
  private val fragment: GroupingFragment
) {
  suspend fun run() {
    val viewM = fragment.baseViewModel
    viewM.tipsState.value = fragment.getString(R.string.merge_card_start_tips)
    val selectCurrentCards = fragment.groupViewModel.selectedCardIds()
    // With fewer than two cards there is nothing to merge, so a tip is shown and the progress text
    // is reset.
    if (selectCurrentCards.size < 2) {
      withContext(Dispatchers.Main) { showMergeCardCountMaxTips(fragment) }
      viewM.tipsState.value = ""
      return
    }
    // The first selected card keeps its own blocks and receives copies of the blocks of all other cards
    val selectCurrentCardsBlocks = ArrayList<InterfaceBlockType>()
    var totalCardIndex = 0
    var totalBlockIndex = 0
    selectCurrentCards.forEachIndexed { index, selectCardId ->
      if (index > 0) {
        totalCardIndex = index
        fragment.baseViewModel.cardRepository.getArticleById(selectCardId)?.articleJson?.forEachIndexed { index2, block ->
          totalBlockIndex = index2
          // Progress reads card/total:block with zero-based indexes, so 2/3:0 is the first block
          // of the third of three cards.
          viewM.tipsState.value = "$totalCardIndex/${selectCurrentCards.size}:$totalBlockIndex"
          val t = block.copyBlock()
          // Blocks whose copy is null are dropped, and a card that is missing or has null
          // articleJson adds nothing.
          if (t != null) selectCurrentCardsBlocks.add(t)
        }
      }
    }
    viewM.tipsState.value = fragment.getString(R.string.merge_card_data_collation_tips)
    fragment.addBlockWithCardAction(selectCurrentCards.first(), selectCurrentCardsBlocks)
    // A copy is made so that removing the target leaves selectCurrentCards intact.
    val deleteCards = ArrayList(selectCurrentCards)
    deleteCards.removeAt(0)
    // The other cards are deleted only after their copied blocks have been added to the first
    // card.
    fragment.baseViewModel.cardRepository.deleteArticles(deleteCards)
    withContext(Dispatchers.Main) { showMergeCardDone(fragment) }
    withContext(Dispatchers.Main) { fragment.groupViewModel.multiSelectExit() }
    viewM.tipsState.value = ""
    UserData.changeLastEditTime(App.appContext)
  }
}
