/*
 * Holder for market rows, adding nothing to LifecycleViewHolder.
 */
package club.miletor.android.filesystem.market

import android.view.View
import club.miletor.android.utils.LifecycleViewHolder

class MarketViewHolder(view: View) : LifecycleViewHolder(view)
