/*
 * Posts a GroupingDeferredAction carrying byte 0 for the selected card IDs, doing nothing for an
 * empty selection or a missing fragment view.
 */
package club.miletor.android.filesystem.grouping

import android.view.View

internal suspend fun ButtonAddClickListener21_1_1_1(this_: GroupingFragment) {
  val list: List<*>
  list = this_.groupViewModel.selectedCardIds()
  if (!list.isEmpty()) {
    val view: View? = this_.view
    if (view != null) {
      view.post(GroupingDeferredAction(this_, list, 0.toByte()))
    }
  }
}
