/*
 * On click, removes the last item from the fixed point list in FixedPointViewModel, but only when
 * that item is a card entry whose secondParam is this listener's card id written as text;
 * otherwise the list is left as it is.
 */
package unnamed

import android.view.View
import androidx.lifecycle.ViewModelProvider
import club.miletor.android.blocks.fixed_Point.FixedPointViewModel
import club.miletor.android.blocks.fixed_Point.FixedType
import club.miletor.android.filesystem.SelectDialogFragment

class FixedPointCardDeleteListener(
    private val dialogFragment: SelectDialogFragment,
    private val cardId : Long
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialogFragment.apply {
            // The activity's FixedPointViewModel, the one the dialog holds.
            ViewModelProvider(requireActivity())[FixedPointViewModel::class.java].also {
                // Only the final item is checked; an empty list gives null here, and the safe call
                // on type then makes the condition false.
                val last = it.items.value.lastOrNull()
                // The id is compared as a string, so a cardId of 42 matches secondParam "42" but
                // not "042".
                if(
                    last?.type == FixedType.FIXED_TYPE_CARD
                    && last.secondParam == cardId.toString()
                ) {
                    // size - 1 is the index of the item just read as last.
                    it.removeItem(it.items.value.size - 1)
                }
            }
        }
    }
}
