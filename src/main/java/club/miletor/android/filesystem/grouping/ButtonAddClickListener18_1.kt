/*
 * Sets the starred state of all selected cards from whether the multiple-card repository holds any
 * card, then leaves multi-select mode.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.repository.CardRepository

internal suspend fun ButtonAddClickListener18_1(this_: GroupingFragment) {
  val list: List<Long> = this_.groupViewModel.selectedCardIds()
  val fmSystem: CardRepository = this_.groupViewModel.cardRepository
  // A count of 3 gives true and a count of 0 gives false.
  val starred: Boolean = this_.groupViewModel.multipleCardRepository.getCardCount() > 0
  (fmSystem.dao as FmSystemDao_Impl).updateStar(list, starred)
  this_.groupViewModel.multiSelectExit()
}
