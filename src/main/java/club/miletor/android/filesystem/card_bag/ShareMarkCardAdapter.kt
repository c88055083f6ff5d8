package club.miletor.android.filesystem.card_bag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.R
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.CardViewBuild

/** The request id ShareMarkCardAdapter hands on when a card is long-pressed. */
const val onItemLongClick = 1

/**
 * The share screen's cards of the bag (ShareMarkViewModel.pendingCardFlow). A long press hands
 * (onItemLongClick, the card, its position) to onAction.
 */
class ShareMarkCardAdapter(
    val recyclerView: RecyclerView,
    private val onAction: (requestId: Int, card: CardBuildData?, position: Int?) -> Unit
) : PagingDataAdapter<CardBuildData, CardViewHolder>(object : DiffUtil.ItemCallback<CardBuildData>() {
    override fun areItemsTheSame(oldItem: CardBuildData, newItem: CardBuildData) = oldItem.cardId == newItem.cardId
    override fun areContentsTheSame(oldItem: CardBuildData, newItem: CardBuildData) = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_view, parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = getItem(position) ?: return
        CardViewBuild.bindCard(holder.itemView, card, null)
        holder.itemView.setOnLongClickListener {
            onAction(onItemLongClick, card, holder.bindingAdapterPosition)
            true
        }
    }
}
