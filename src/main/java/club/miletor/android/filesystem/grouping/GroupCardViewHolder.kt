/*
 * A lifecycle-aware view holder that keeps touch X and Y values.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import club.miletor.android.utils.LifecycleViewHolder

class GroupCardViewHolder(view: View) : LifecycleViewHolder(view) {
    var touchX: Long = 0
    var touchY: Long = 0
}
