/*
 * Reads the selected list, runs a blocking Room query, and passes its result to
 * CardRepository.updateTestFlag as the test flag for every selected card, then ends selection
 * mode.
 */
package club.miletor.android.filesystem.grouping

import androidx.room.util.performBlocking

import club.miletor.android.database.fmsdaos.MultipleCardDao_Impl
import club.miletor.android.repository.CardRepository

import unnamed.AppLambdaDispatcher

internal suspend fun ButtonAddClickListener20_1(this_: GroupingFragment) {
  val list: List<*> = this_.groupViewModel.multipleCardRepository.selectedList()
  val fmSystem: CardRepository = this_.groupViewModel.cardRepository
  // Read-only count query on the card database decides the flag
  fmSystem.updateTestFlag(
    list,
    (performBlocking(
      (this_.groupViewModel.multipleCardRepository.dao as MultipleCardDao_Impl).__db,
      true,
      false,
      AppLambdaDispatcher(12.toByte())
    ) as Number).toInt() > 0
  )
  // Runs only after updateTestFlag returns, so a throwing update leaves selection mode on.
  this_.groupViewModel.setSelectionMode(false)
}
