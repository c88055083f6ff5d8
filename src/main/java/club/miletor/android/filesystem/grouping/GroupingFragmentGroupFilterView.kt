/*
 * Binds the group filter dialog's view: it caps the dialog's width, wires throttled cancel and
 * confirm buttons to the dialog's lifecycle scope, and for kind 0 sets a custom font on the wheel.
 * Confirming hands the items, view, dialog and fragment to GroupingDialogAction.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import androidx.lifecycle.lifecycleScope
import club.miletor.android.R
import club.miletor.android.utils.Util.setThrottledClickWithInterval
import com.blankj.utilcode.util.SizeUtils
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import unnamed.UiUtils

class GroupingFragmentGroupFilterView(
    private val dialog: CustomDialog,
    private val kind: Int,
    private val items: ArrayList<Pair<Long?, String>>,
    private val fragment: GroupingFragment,
) :
    OnBindView<CustomDialog>(R.layout.popup_group_filter_dialog) {
    override fun onBind(dialog: CustomDialog, v: View) {
        // Caps the dialog box width at SizeUtils.dp2px(560F).
        UiUtils.getDialogImpl(dialog, v)?.boxCustom?.setMaxWidth(SizeUtils.dp2px(560F))
        // Both buttons ignore repeat taps within 500 ms. this.dialog is the constructor's dialog,
        // not the onBind parameter.
        v.findViewById<View>(R.id.cancelButton).setThrottledClickWithInterval(this.dialog.lifecycleScope, 500L) {
            this@GroupingFragmentGroupFilterView.dialog.dismiss()
        }
        v.findViewById<View>(R.id.confirmButton).setThrottledClickWithInterval(
            this.dialog.lifecycleScope, 500L,
            GroupingDialogAction(items, v, this.dialog, fragment)
        )
        // Other kind values keep the wheel's default typeface.
        if (kind == 0) {
            v.findViewById<WheelView>(R.id.wheel_view).typeface = this.dialog.resources.getFont(R.font.lxgw_normal)
        }
    }
}
