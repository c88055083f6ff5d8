package club.miletor.android.filesystem.card_bag

import club.miletor.android.R
import com.drake.brv.BindingAdapter

/**
 * The card bags of one domain, as tiles: BagBindHandler binds a tile, BagPayloadUpdater applies
 * BagDiffCallback's payloads, and a tap opens the bag's grouping screen.
 */
class CardBagListAdapter(fragment: PackageManagePagerFragment) : BindingAdapter() {
    init {
        addType<CardBagViewData>(R.layout.rapid_access_card_bag_item)
        onBind(BagBindHandler(fragment, this))
        onPayload(BagPayloadUpdater(this))
        itemDifferCallback = BagDiffCallback()
        onClick(R.id.card_view) { CardClickHandler(fragment, this, this@CardBagListAdapter).invoke(itemView) }
    }

    fun submitList(list: List<CardBagViewData>) {
        setDifferModels(list)
    }
}
