/*
 * Fills one card-bag grid cell from the CardBagViewData at the holder's model position. It sizes
 * the cell to an equal share of the list's width, fills in the text fields and the waiting-count
 * badge, loads the cover with Coil and attaches the drag and click handlers. Each click handler is
 * given the holder and the adapter, not a copied item, so it looks up the model at tap time. Every
 * call replaces the listeners left on a recycled view.
 */
package club.miletor.android.filesystem.card_bag

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.target
import com.drake.brv.BindingAdapter
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.google.android.material.card.MaterialCardView
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.Util
import unnamed.ImportDragListener

internal class BagBindHandler(
    private val fragment: PackageManagePagerFragment,
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val itemView = holder.itemView
        val layoutParams = itemView.layoutParams
        val binding = fragment.binding
        val cardBagRV = binding.cardBagRV
        val spanCount = (cardBagRV.layoutManager as HoverGridLayoutManager).spanCount
        // Integer division of the list's measured width, so a 1080 px list with 3 spans gives 360
        // px cells and 1000 px gives 333 px, dropping the remainder. The layout manager must be a
        // HoverGridLayoutManager or the cast above throws.
        layoutParams.width = cardBagRV.width / spanCount
        itemView.layoutParams = layoutParams
        val cardView = itemView.findViewById<MaterialCardView>(R.id.card_view)
        val modelPosition = holder.modelPosition
        val cardBagId = adapter.getModel<CardBagViewData>(modelPosition).cardBagId
        // A new drag listener is built for the bag id bound now, replacing the one a recycled view
        // may still carry.
        cardView.setOnDragListener(ImportDragListener(cardView, fragment, cardBagId))
        val modelPosition2 = holder.modelPosition
        itemView.findViewById<TextView>(R.id.cardBagName).text =
            adapter.getModel<CardBagViewData>(modelPosition2).cardBagName
        val modelPosition3 = holder.modelPosition
        itemView.findViewById<TextView>(R.id.cardBagDetails).text =
            adapter.getModel<CardBagViewData>(modelPosition3).memoryName
        val waitText = itemView.findViewById<TextView>(R.id.waitingCardCount)
        val modelPosition4 = holder.modelPosition
        val waitCount = adapter.getModel<CardBagViewData>(modelPosition4).waitingReviewCardCount
        // For zero or negative counts the badge is hidden but keeps its space, and its listener is
        // cleared so a recycled cell does not keep the previous bag's tap action.
        if (waitCount <= 0) {
            waitText.setOnClickListener(null)
            waitText.visibility = View.INVISIBLE
        } else {
            // Caps the badge text: 1000 shows "999+" and 999 shows "999".
            waitText.text = if (waitCount > 999) "999+" else waitCount.toString()
            waitText.visibility = View.VISIBLE
            // The throttled listener gets the fragment view's lifecycle scope and a 500 ms
            // interval.
            Util.setThrottledClickWithInterval(
                waitText,
                fragment.viewLifecycleOwner.lifecycleScope,
                500L,
                WaitingCountClickHandler(fragment, holder, adapter)
            )
        }
        val modelPosition5 = holder.modelPosition
        itemView.findViewById<TextView>(R.id.waitingCardNextTime).text =
            adapter.getModel<CardBagViewData>(modelPosition5).lastStudyTimeStr
        itemView.findViewById<TextView>(R.id.completeCardCount).text =
            run BuildString@{
                // Builds the learned prefix followed by acquired/total, for example 12 of 40 cards
                // gives the prefix plus "12/40".
                val prefix = fragment.getString(R.string.card_bag_learned_prefix)
                val acquirePosition = holder.modelPosition
                val acquireCount = adapter.getModel<CardBagViewData>(acquirePosition).acquireCount
                val countPosition = holder.modelPosition
                val adj = adapter.getModel<CardBagViewData>(countPosition).cardCount
                return@BuildString prefix + acquireCount + "/" + adj
            }
        val modelPosition7 = holder.modelPosition
        // INVISIBLE rather than GONE, so the cell layout does not shift between default and
        // non-default bags.
        itemView.findViewById<TextView>(R.id.defaultHint).visibility =
            if (adapter.getModel<CardBagViewData>(modelPosition7).isDefault) View.VISIBLE
            else View.INVISIBLE
        val cover = itemView.findViewById<ImageView>(R.id.coverImageView)
        val modelPosition8 = holder.modelPosition
        val coverImageName = adapter.getModel<CardBagViewData>(modelPosition8).coverImageName
        // Coil accepts either the resolved path or the drawable resource id as data, so a null
        // resolution falls back to the bundled default cover.
        val imageModel = ImageSelectionUtil.resolveImagePath(coverImageName)
            ?: R.drawable.card_bag_default_cover
        val imageLoader = SingletonImageLoader.get(cover.context)
        // Hardware bitmaps are turned off when App.isImageHdv is true.
        val request = ImageRequest.Builder(cover.context).data(imageModel)
            .target(cover).allowHardware(!App.isImageHdv).build()
        imageLoader.enqueue(request)
        Util.setThrottledClickWithInterval(
            cover,
            fragment.viewLifecycleOwner.lifecycleScope,
            500L,
            CoverClickHandler(fragment, holder, adapter)
        )
        Util.setThrottledClick(
            itemView.findViewById(R.id.cardBagSetting),
            fragment.viewLifecycleOwner.lifecycleScope,
            CardBagSettingClickHandler(fragment, holder, adapter)
        )
        Util.setThrottledClick(
            itemView.findViewById(R.id.card_view),
            fragment.viewLifecycleOwner.lifecycleScope,
            CardClickHandler(fragment, holder, adapter)
        )
    }
}
