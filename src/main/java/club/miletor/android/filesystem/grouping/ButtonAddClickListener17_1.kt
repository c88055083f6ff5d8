/*
 * Reads the selected card IDs in the caller's context, then passes them to
 * ButtonAddClickListener17_1_1 on the main dispatcher.
 */
package club.miletor.android.filesystem.grouping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ButtonAddClickListener17_1(this_: GroupingFragment) {
  val list: List<Long> = this_.groupViewModel.selectedCardIds()
  withContext(Dispatchers.Main) {
    ButtonAddClickListener17_1_1(this_, list)
  }
}
