/*
 * A holder type that adds no members to LifecycleViewHolder.
 */
package club.miletor.android.filesystem.rapidaccess

import android.view.View

import club.miletor.android.utils.LifecycleViewHolder

class RapidCardBagViewHolder(view: View): LifecycleViewHolder(view) {
}
