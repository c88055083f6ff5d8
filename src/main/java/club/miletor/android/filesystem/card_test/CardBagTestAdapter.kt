/*
 * Shows card bags as a paged grid in which each cell is the RecyclerView width divided by its
 * HoverGridLayoutManager span count. Rows come from CardBagWithTest items diffed by diffCallback.
 * On each bind, a selected bag is tinted and shows its select icon, and three buttons get
 * CardBagTestClickListener instances that hold this adapter, the holder and an index.
 * changeCardBagSelection hands a bag id to the fragment's view model off the main thread.
 */
package club.miletor.android.filesystem.card_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import club.miletor.android.R
import club.miletor.android.getThemeColor

import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.google.android.material.card.MaterialCardView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CardBagTestClickListener

class CardBagTestAdapter(val recyclerView: RecyclerView,val cardTestFragment: CardTestFragment) :
    PagingDataAdapter<CardBagWithTest, TestCardBagViewHolder>(diffCallback) {

    companion object {
        /**
         * Identity is the cardBagId, while content equality uses CardBagWithTest.equals over all
         * four fields, so a change in selection, name or count counts as an update to the same
         * row.
         */
        val diffCallback = object : DiffUtil.ItemCallback<CardBagWithTest>() {
            override fun areItemsTheSame(
                oldItem: CardBagWithTest,
                newItem: CardBagWithTest
            ): Boolean {
                return oldItem.cardBagId == newItem.cardBagId
            }

            override fun areContentsTheSame(
                oldItem: CardBagWithTest,
                newItem: CardBagWithTest
            ): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(
                oldItem: CardBagWithTest,
                newItem: CardBagWithTest
            ): Any {
                // A non-null payload lets the item animator reuse the same holder instead of
                // cross-fading two views. The payload overload of onBindViewHolder is not
                // overridden, so the full bind still runs.
                return Bundle()
            }
        }
    }

    fun changeCardBagSelection(
        it: CardBagWithTest,
        view: View
    ) {

        val cardTestViewModel = cardTestFragment.viewModel
        // The call runs in viewModelScope on Dispatchers.IO, so it stays off the main thread and
        // is tied to the view model's lifetime rather than to this adapter.
        cardTestViewModel.viewModelScope.launch(Dispatchers.IO) { cardTestViewModel.changeMultiSelTestCardBagId(it.cardBagId) }
    }


    override fun onBindViewHolder(holder: TestCardBagViewHolder, position: Int) {
        val viewHolder = holder
        // The !! throws if paging returns a null placeholder for this position.
        val itemData = getItem(viewHolder.bindingAdapterPosition)!!

        viewHolder.itemView.apply{
            val params = layoutParams
            // With a 1080px RecyclerView and 3 spans, each cell is 360px wide; integer division
            // drops the remainder, so 1000px gives 333px. The cast throws if the layout manager is
            // any other type, and a RecyclerView not yet laid out gives width 0.
            params.width = recyclerView.width / (recyclerView.layoutManager as HoverGridLayoutManager).spanCount
            this.layoutParams = params

            findViewById<MaterialCardView>(R.id.cardBagView).apply{
                // getThemeColor resolves the attribute from the item's theme:
                // colorSecondaryContainer when selected, colorSurfaceContainerLow otherwise.
                setCardBackgroundColor(
                    viewHolder.itemView.context.getThemeColor(
                        if (itemData.selected) {
                            R.attr.colorSecondaryContainer
                        } else {
                            R.attr.colorSurfaceContainerLow
                        }
                    )
                )
            }

            findViewById<TextView>(R.id.cardBagName).apply {
                text = itemData.cardBagName
            }
            findViewById<TextView>(R.id.cardCount).apply {
                text = itemData.cardCount.toString()
            }

            findViewById<View>(R.id.selectIcon).apply {
                visibility = if (itemData.selected) View.VISIBLE else View.GONE
            }

            findViewById<MaterialCardView>(R.id.cardCountButton).apply {
                // Listeners are rebuilt on every bind and carry the holder rather than itemData:
                // index 0 for cardCountButton, 1 for cardBagView and 2 for removeButton.
                setOnClickListener(CardBagTestClickListener(this@CardBagTestAdapter, viewHolder, 0))
            }
            findViewById<MaterialCardView>(R.id.cardBagView).apply {
                setOnClickListener(CardBagTestClickListener(this@CardBagTestAdapter, viewHolder, 1))
            }
            findViewById<MaterialCardView>(R.id.removeButton).apply {
                setOnClickListener(CardBagTestClickListener(this@CardBagTestAdapter, viewHolder, 2))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestCardBagViewHolder {
        // Inflating with the parent but attachToRoot false gives the view the parent's layout
        // params, whose width onBindViewHolder then replaces.
        return TestCardBagViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.test_cardbag_item, parent, false)
        )
    }
}
