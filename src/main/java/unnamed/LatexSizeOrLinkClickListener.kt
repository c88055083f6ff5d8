/*
 * Handles three kinds of clicks chosen by type: stepping a LaTeX dialog's font size up or down, or
 * opening a link block's URL. The size is held in an IntRef shared with the caller, so up and down
 * listeners built on the same ref change one value. Each step vibrates, updates the preview text
 * size and the size label, and passes the new size to the dialog's view model.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import club.miletor.android.HomeNavDirections
import club.miletor.android.blocks.blocktypes.LinkBlockData
import club.miletor.android.blocks.latex_utils.LaTexEditDialogFragment
import club.miletor.android.blocks.view_holder.showblock.UneditedLikeViewHolder
import club.miletor.android.filesystem.card.CardRvAdapter
import club.miletor.android.vibrate2
import com.hjq.shape.R
import kotlin.jvm.internal.Ref

/**
 * Type 0 raises and type 1 lowers the LaTeX font size (between 8 and 40);
 * any other type opens the link of a link block.
 */
class LatexSizeOrLinkClickListener(
    val obj0: Any,
    val obj1: Any,
    val obj2: Any,
    val type: Byte
):View.OnClickListener{

    override fun onClick(v: View) {
        when(type){
            0.toByte()->{
                val context = (obj0 as LaTexEditDialogFragment).requireContext()
                vibrate2(context)
                val size = obj1 as Ref.IntRef
                val view = obj2 as View
                // The bound is checked before incrementing, so from 39 one click reaches 40 and
                // further clicks only vibrate.
                if (size.element < 40) {
                    size.element++
                    view.findViewById<TextView>(R.id.text).textSize =
                        size.element.toFloat()
                    view.findViewById<TextView>(club.miletor.android.R.id.sizeView).text =
                        size.element.toString()
                    obj0.viewModel.setSize(size.element)
                }
            }
            1.toByte()->{
                val context = (obj0 as LaTexEditDialogFragment).requireContext()
                vibrate2(context)
                val size = obj1 as Ref.IntRef
                val view = obj2 as View
                // At 8 the click vibrates but leaves the size and the views unchanged; from 9 one
                // click steps to 8.
                if (size.element > 8) {
                    size.element--
                    view.findViewById<TextView>(R.id.text).textSize =
                        size.element.toFloat()
                    view.findViewById<TextView>(club.miletor.android.R.id.sizeView).text =
                        size.element.toString()
                    obj0.viewModel.setSize(size.element)
                }
            }
            else ->{
                val op = obj0 as LinkBlockData
                val adapter = obj1 as CardRvAdapter
                val holder = obj2 as UneditedLikeViewHolder
                val action = HomeNavDirections.actionGlobalExplorerFragment(
                    op.url
                )
                // The adapter's controller is used when present; otherwise the controller is found
                // from the holder's item view.
                val nav = adapter.navController ?:
                Navigation.findNavController(holder.itemView)
                nav.navigate(action)
            }
        }
    }
}
