/*
 * Handles a tap on a bag's cover by starting the fragment's photo picker with false and that bag's
 * id.
 */
package club.miletor.android.filesystem.card_bag

import android.view.View
import com.drake.brv.BindingAdapter

internal class CoverClickHandler(
    private val fragment: PackageManagePagerFragment,
    private val holder: BindingAdapter.BindingViewHolder,
    private val adapter: BindingAdapter
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The tap does nothing when the fragment has no launcher.
        val launcher = fragment.photoPickerLauncher ?: return
        val cardBagId = adapter.getModel<CardBagViewData>(holder.modelPosition).cardBagId
        launcher.launch(Pair(false, cardBagId))
    }
}
