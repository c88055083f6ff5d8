/*
 * A lifecycle-aware view holder for recycle-bin cards that adds nothing to its base class.
 */
package club.miletor.android.filesystem.recycle

import android.view.View
import club.miletor.android.utils.LifecycleViewHolder

class RecycleCardViewHolder(view: View) : LifecycleViewHolder(view)
