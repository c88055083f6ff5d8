/*
 * Navigates from the home screen to the grouping screen for the tapped bag.
 */
package club.miletor.android.filesystem.card_bag

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drake.brv.BindingAdapter
import club.miletor.android.HomeNavDirections
import club.miletor.android.R

internal class CardClickHandler(
    private val fragment: PackageManagePagerFragment,
    private val holder: BindingAdapter.BindingViewHolder,
    private val adapter: BindingAdapter
) : (View) -> Unit {
    override fun invoke(it: View) {
        val nav = fragment.findNavController()
        // Taps that arrive after the controller has already left the home destination are ignored,
        // so a quick second tap does not push the grouping screen again.
        if (nav.currentDestination?.id == R.id.homeFragment) {
            val position = holder.modelPosition
            nav.navigate(
                HomeNavDirections.actionGlobalGroupingFragment(
                    adapter.getModel<CardBagViewData>(position).cardBagId
                )
            )
        }
    }
}
