/*
 * Reads the selected list, runs a blocking Room query whose result becomes the flag, writes that
 * flag to every selected card, and then turns selection mode off.
 */
package club.miletor.android.filesystem.grouping

import androidx.room.util.performBlocking

import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.fmsdaos.MultipleCardDao_Impl
import club.miletor.android.repository.CardRepository

import unnamed.AppLambdaDispatcher

internal suspend fun ButtonAddClickListener19_1(this_: GroupingFragment) {
  val list: List<*> = this_.groupViewModel.multipleCardRepository.selectedList()
  val fmSystem: CardRepository = this_.groupViewModel.cardRepository
  // Read-only count query on the card database decides the flag
  val flag: Boolean = (performBlocking(
    (this_.groupViewModel.multipleCardRepository.dao as MultipleCardDao_Impl).__db,
    true,
    false,
    AppLambdaDispatcher(17.toByte())
  ) as Number).toInt() > 0
  (fmSystem.dao as FmSystemDao_Impl).updateFlag(list, flag)
  // Runs only after updateFlag returns, so a throwing update leaves selection mode on.
  this_.groupViewModel.setSelectionMode(false)
}
