/*
 * Writes the flow's current ratio for the fragment's card bag to the database in one blocking
 * call.
 */
package club.miletor.android.filesystem.grouping

import androidx.room.util.performBlocking

import club.miletor.android.App.Companion.CardAspectRatio
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.repository.FmSystemRepository

import kotlinx.coroutines.flow.MutableStateFlow

import unnamed.DocumentUpdateAction

class SaveAspectRatioAction(
  private val fragment: GroupingFragment,
  private val ratioFlow: MutableStateFlow<CardAspectRatio>
) {
  fun run() {
    val repository: FmSystemRepository = fragment.groupViewModel.fmSystemRepository
    val cardBagId = fragment.cardBagId
    val ratio = ratioFlow.value
    // Stores the chosen aspect ratio of this card bag through the generated DAO
    val dao = repository.dao as FmSystemDao_Impl
    // Runs the update as a write inside a transaction and blocks the calling thread until it ends.
    performBlocking(dao.db, false, true, DocumentUpdateAction(dao, ratio, cardBagId, 3))
  }
}
