/*
 * Declares a view holder for review card items that adds nothing beyond LifecycleViewHolder.
 */
package club.miletor.android.filesystem.review_day

import android.view.View
import club.miletor.android.utils.LifecycleViewHolder

class ReviewCardVIewHolder(view: View) : LifecycleViewHolder(view)
