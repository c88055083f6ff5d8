package club.miletor.android.filesystem.card_test

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the card-test bag list (test_cardbag_item); the adapter finds its views on bind. */
class TestCardBagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
