/*
 * Posts a GroupingDeferredAction carrying byte 2 to the fragment's view, doing nothing for an
 * empty list or a missing view.
 */
package club.miletor.android.filesystem.grouping

import android.view.View

internal suspend fun ButtonAddClickListener17_1_1(this_: GroupingFragment, list: List<*>) {
  if (!list.isEmpty()) {
    val view: View? = this_.view
    if (view != null) {
      view.post(GroupingDeferredAction(this_, list, 2.toByte()))
    }
  }
}
