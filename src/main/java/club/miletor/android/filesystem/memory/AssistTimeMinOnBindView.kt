/*
 * Sets up the dialog for picking the assist time in minutes. It limits the dialog box width, wires
 * the cancel and confirm buttons with throttled clicks, and fills the number wheel. Confirm is
 * handled by AssistTimeMinConfirmHandler, which gets the fragment, the dialog and the bound view.
 * The font is read synchronously before the wheel is shown.
 */
package club.miletor.android.filesystem.memory

import android.view.View
import androidx.lifecycle.lifecycleScope
import club.miletor.android.R
import club.miletor.android.utils.Util
import com.blankj.utilcode.util.SizeUtils
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlinx.coroutines.runBlocking
import unnamed.UiUtils
import unnamed.ActionDispatcher2

class AssistTimeMinOnBindView(
    private val dialog: CustomDialog,
    private val fragment: MemoryDetailsFragment
) : OnBindView<CustomDialog>(R.layout.popup_change_max_assist_time_layout) {

    override fun onBind(dialog: CustomDialog?, v: View) {
        // The `dialog!!` throws if DialogX binds with a null dialog; the box is capped at 560dp,
        // converted to pixels.
        UiUtils.getDialogImpl(dialog!!, v).boxCustom?.setMaxWidth(SizeUtils.dp2px(560F))
        val cancelButton = v.findViewById<View>(R.id.cancelButton)
        Util.setThrottledClickWithInterval(
            cancelButton,
            this.dialog.lifecycleScope,
            500
        ) {
            // The constructor's dialog, not the onBind parameter, is dismissed and supplies the
            // lifecycle scope.
            this.dialog.dismiss()
        }
        val confirmButton = v.findViewById<View>(R.id.confirmButton)
        Util.setThrottledClickWithInterval(
            confirmButton,
            this.dialog.lifecycleScope,
            500,
            AssistTimeMinConfirmHandler(fragment, this.dialog, v)::invoke
        )
        val wheelView = v.findViewById<NumberWheelView>(R.id.wheel_view)
        // runBlocking holds the calling thread until FontStyleReader returns.
        val result = runBlocking {
            FontStyleReader(fragment).read()
        }
        // The lxgw font is applied only when the reader returns 0; any other value leaves the
        // wheel's default typeface.
        if (result == 0) {
            wheelView.setTypeface(wheelView.resources.getFont(R.font.lxgw_normal))
        }
        // Runs from 5 to 120 in steps of 5, which gives 24 entries: 5, 10, …, 120.
        wheelView.setRange(5, 120, 5)
        wheelView.setFormatter(ActionDispatcher2(fragment, 29))
    }
}
