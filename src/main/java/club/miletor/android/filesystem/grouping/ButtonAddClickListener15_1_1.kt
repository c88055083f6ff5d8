/*
 * Reads the selected card IDs, then runs LimitTriggerCoroutine on that list inside the main
 * dispatcher.
 */
package club.miletor.android.filesystem.grouping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ButtonAddClickListener15_1_1(this_: GroupingFragment) {
  val list: List<Long> = this_.groupViewModel.selectedCardIds()
  withContext(Dispatchers.Main) {
    LimitTriggerCoroutine(this_, list).run()
  }
}
