/*
 * Bare RecyclerView holder that only wraps the given item view.
 */
package club.miletor.android.filesystem.card_bag

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CardViewHolder(view: View) : RecyclerView.ViewHolder(view)
