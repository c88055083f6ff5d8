/*
 * Handles a tap on a bag's settings icon. It opens a popup menu anchored at the end of the icon
 * and tailors the items to the tapped bag. Item clicks go to MenuClickHandler with that bag and
 * the byte value 2.
 */
package club.miletor.android.filesystem.card_bag

import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import com.drake.brv.BindingAdapter
import club.miletor.android.R
import unnamed.ApiCompat
import unnamed.MenuClickHandler

internal class CardBagSettingClickHandler(
    private val fragment: PackageManagePagerFragment,
    private val holder: BindingAdapter.BindingViewHolder,
    private val adapter: BindingAdapter
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The position is read at tap time, so the menu reflects the model that is current when
        // the icon is tapped.
        val position = holder.modelPosition
        val item = adapter.getModel<CardBagViewData>(position)
        val context = it.context ?: return
        val popup = PopupMenu(context, it, Gravity.END)
        popup.menuInflater.inflate(R.menu.card_bag_set_menu, popup.menu)
        // Both "make default" and "merge" are hidden when the bag is already the default.
        popup.menu.findItem(R.id.defaultCardBag).isVisible = !item.isDefault
        popup.menu.findItem(R.id.merge_card_bag_with_card_bag).isVisible = !item.isDefault
        // "Delete cover" is offered only when the bag has a cover image name.
        popup.menu.findItem(R.id.deleteCardBagCover).isVisible = item.coverImageName != null
        // The title switches between the remove-shortcut text and the add-shortcut text, depending
        // on isRapidAccess.
        popup.menu.findItem(R.id.rapidAccessCardBag).title =
            fragment.requireContext().getString(
                if (item.isRapidAccess) R.string.group_card_set_remove_quick
                else R.string.card_bag_shortcut
            )
        // forceShowIcon is called only on API 29 (Q) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ApiCompat.forceShowIcon(popup)
        }
        // The item captured when the menu opens is what the handler receives, even if the list
        // updates while the menu is showing.
        popup.setOnMenuItemClickListener(MenuClickHandler(fragment, item, 2.toByte()))
        popup.show()
    }
}
