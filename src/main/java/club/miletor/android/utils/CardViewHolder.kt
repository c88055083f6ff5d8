package club.miletor.android.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView holder that only wraps the item view, adding no fields or binding.
 */
class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
