package unnamed

import android.view.View
import club.miletor.android.blocks.fixed_Point.FixedPointEditDialogFragment
import com.drake.brv.BindingAdapter

/**
 * A fixed point row of the edit dialog: kinds 1, 4 and 6 (a tap on the row) toggle its selection,
 * the other kinds (its delete button) remove it from the list.
 */
class FixedPointItemAction(
    private val dialog: FixedPointEditDialogFragment,
    private val holder: BindingAdapter.BindingViewHolder,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val position = holder.modelPosition
        when (kind) {
            1, 4, 6 -> dialog.fixedPointViewModel.selectItem(position)
            else -> dialog.fixedPointViewModel.removeItem(position)
        }
    }
}
