/*
 * A linear layout manager whose smooth scroll stops with the target item's centre at the centre of
 * the list's visible area, not at its nearer edge.
 */
package club.miletor.android.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {
  override fun smoothScrollToPosition(
      recyclerView: RecyclerView, state: RecyclerView.State, position: Int
  ) {
    // NO_POSITION is ignored, so no scroller is started.
    if (position == RecyclerView.NO_POSITION) return
    val scroller = CenterSmoothScroller(recyclerView.context)
    scroller.targetPosition = position
    startSmoothScroll(scroller)
  }
  class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(
        viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int
    ): Int {
      // Box 0..1000 has centre 500 and view 1200..1400 has centre 1300, so this returns -800 and
      // the view moves back 800 px; snapPreference is ignored.
      return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
    }
  }
}
