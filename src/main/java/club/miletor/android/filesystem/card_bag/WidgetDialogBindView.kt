/*
 * Binds the widget instruction dialog layout: caps its width, fills the content text from HTML in
 * a coroutine, and wires throttled cancel and OK buttons, where OK closes the dialog and then asks
 * to pin the card bag widget.
 */
package club.miletor.android.filesystem.card_bag

import android.view.View
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import club.miletor.android.R
import club.miletor.android.utils.HtmlTextView
import club.miletor.android.utils.Util
import com.blankj.utilcode.util.SizeUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlinx.coroutines.launch
import unnamed.DialogDismissAction
import unnamed.UiUtils

class WidgetDialogBindView(
    private val dialog: CustomDialog,
    private val fragment: PackageManagePagerFragment,
    private val cardBagId: Long
) : OnBindView<CustomDialog>(R.layout.dialog_widget_instruction_layout) {

    override fun onBind(
        dialogInstance: CustomDialog,
        rootView: View
    ) {
        val dialogImpl = UiUtils.getDialogImpl(dialogInstance, rootView)
        // Caps the width via SizeUtils.dp2px(560f). This is skipped when no dialog impl is found.
        dialogImpl?.boxCustom?.setMaxWidth(
            SizeUtils.dp2px(560f)
        )

        // Tied to the dialog's lifecycleScope, so this work is cancelled when that lifecycle is
        // destroyed; an error while rendering the HTML dismisses the dialog.
        dialog.lifecycleScope.launch {
            val contentView = rootView.findViewById<HtmlTextView>(R.id.content)
            contentView.setHtml(
                fragment.getString(R.string.widget_instruction_dialog_content),
                onError = DialogDismissAction(dialog, 8)
            )
        }

        val cancelButton = rootView.findViewById<View>(R.id.cancelButton)
        // Passed a 500L interval for throttling repeated taps; cancel only dismisses the dialog.
        Util.setThrottledClickWithInterval(
            cancelButton,
            dialog.lifecycleScope,
            500L,
            DialogDismissAction(dialog, 7)::invoke
        )
        val okButton = rootView.findViewById<Button>(R.id.okButton)
        Util.setThrottledClickWithInterval(
            okButton,
            dialog.lifecycleScope,
            500L,
        ) {
            // Dismissing first clears the dialog before the pin request shows the launcher prompt
            // or a toast.
            dialog.dismiss()
            PinWidgetRequest(cardBagId, fragment)()
        }
    }
}
