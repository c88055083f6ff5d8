package unnamed

import android.view.View
import club.miletor.android.filesystem.card.CardItemFragment
import club.miletor.android.filesystem.card.CardViewModel
import com.drake.brv.BindingAdapter

/**
 * A tap on a row of the card's anchor list closes the list and scrolls the card to the anchored
 * block. The kind only tells instances apart.
 */
class CardAnchorClickAction(
    private val fragment: CardItemFragment,
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val anchor = adapter.getModel<CardViewModel.AnchorData>(holder.modelPosition)
        fragment.anchorBalloon?.dismiss()
        fragment.binding.documentRecyclerView.scrollToPosition(anchor.index)
    }
}
