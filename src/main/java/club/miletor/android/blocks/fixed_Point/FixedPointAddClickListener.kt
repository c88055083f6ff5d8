/*
 * Handles the add button of the fixed point editor. It rejects input that breaks the item count or
 * text length limits. It then builds a FixedPointData from the typed text, taking the type and
 * link from the selected item or, without one, from a URL check, and hands it to the view model's
 * addItem.
 */
package club.miletor.android.blocks.fixed_Point

import android.view.View
import club.miletor.android.R
import club.miletor.android.databinding.PopupFixedPointEditBinding
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import com.google.android.material.button.MaterialButton
import unnamed.UiUtils

internal class FixedPointAddClickListener(
    private val fragment: FixedPointEditDialogFragment,
    private val text: String,
    private val button: MaterialButton
) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = fragment.fixedPointViewModel
        val isCreatingNewItem = viewModel.findSelectedIndex() == null
        // The 16-item cap applies only when creating: with 16 items and one of them selected, the
        // edit still goes through.
        if (isCreatingNewItem && viewModel.items.value.size >= 16) {
            PopupDialogManage.showToast(fragment.getString(R.string.card_edit_fixed_point_max_item_tips, "16"))
            return
        }
        if (text.length > 3000) {
            UiUtils.showFormattedToast(R.string.card_edit_fixed_point_max_item_text_length_tips, 3000)
            return
        }
        // With no selection, getOrNull(-1) yields null, so the type comes from the URL check
        // instead of an existing item.
        val currentSelection = viewModel.items.value.getOrNull(viewModel.findSelectedIndex() ?: -1)
        val fixedType = currentSelection?.type ?: if (Util.isValidUrl(text)) FixedType.FIXED_TYPE_LINK else FixedType.FIXED_TYPE_TEXT
        val itemText = if (viewModel.findSelectedIndex() == null && fixedType == FixedType.FIXED_TYPE_LINK) {
            "未命名"
        } else {
            // Text items take the editor's styled string, while an edited link or other non-text
            // item keeps the raw text.
            text.takeUnless { fixedType == FixedType.FIXED_TYPE_TEXT }
                ?: (fragment.binding as PopupFixedPointEditBinding).editText.getStyleString()
        }
        val linkAddress = viewModel.items.value.getOrNull(viewModel.findSelectedIndex() ?: -1)?.secondParam
            ?: if (Util.isValidUrl(text)) text else ""
        viewModel.addItem(
            FixedPointData(
                type = fixedType,
                firstParam = itemText,
                secondParam = linkAddress
            ),
            index = viewModel.findSelectedIndex()
        )
        button.text = ""
    }
}
