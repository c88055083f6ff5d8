/*
 * Handles a tap on the waiting-count badge by opening the tapped bag through the fragment. It
 * passes the bag's id, its learnNewCardOrder and the home destination id.
 */
package club.miletor.android.filesystem.card_bag

import android.view.View
import com.drake.brv.BindingAdapter
import club.miletor.android.R

internal class WaitingCountClickHandler(
    private val fragment: PackageManagePagerFragment,
    private val holder: BindingAdapter.BindingViewHolder,
    private val adapter: BindingAdapter
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The position is resolved at tap time, so the handler follows the item even after the
        // list reorders.
        val pos = holder.modelPosition
        val item = adapter.getModel<CardBagViewData>(pos)
        fragment.openCardBag(item.cardBagId, item.learnNewCardOrder, R.id.homeFragment)
    }
}
