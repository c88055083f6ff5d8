/*
 * Serves two roles by mode: mode 0 configures a BindingAdapter for the manage dialog's list, and
 * every other mode binds partial-update payloads to an item view. The setup branch registers a new
 * ManageDialogBinder with mode 1 as the payload handler, so one class covers both steps.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import club.miletor.android.R
import club.miletor.android.database.fmsdaos.ViewData
import club.miletor.android.filesystem.ModifyManageDialog
import club.miletor.android.filesystem.ModifyManageDialogItemCallback
import club.miletor.android.utils.Util
import com.drake.brv.BindingAdapter

class ManageDialogBinder(
    private val dialog: ModifyManageDialog,
    private val mode: Byte
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0.toByte() -> {
                val rv = p1 as BindingAdapter
                rv.addType<ViewData>(2)

                rv.g = ManageDialogItemCallback(dialog, 8)
                rv.onPayload(ManageDialogBinder(dialog, 1))
                rv.v = ModifyManageDialogItemCallback()
            }

            else -> {
                val viewHolder = p1 as BindingAdapter.BindingViewHolder
                // Only the first payload is read, and it must be a Bundle; an empty list makes
                // get(0) throw.
                val payloads = p2 as List<*>
                val itemView = viewHolder.itemView
                val first = payloads.get(0)
                val data = first as Bundle

                // Keys are applied only when the bundle holds exactly two. "name" sets the
                // domainName text, and "id" installs a throttled click on the item view, bound to
                // the dialog's view lifecycle scope.
                if (data.keySet().size == 2)
                    data.keySet().forEach { str ->
                        if (str == "name") {
                            val text = data.getString(str)
                            itemView.findViewById<TextView>(R.id.domainName).text = text
                        } else if (str == "id") {
                            Util.setThrottledClick(
                                itemView.findViewById<View>(R.id.item),
                                scope = dialog.viewLifecycleOwner.lifecycleScope,
                                listener = DispatchFunction2(dialog, data, str, 10)
                            )
                        }
                    }
            }
        }
    }

}
