/*
 * Binds the two-button subscription dialog with the same steps as FunIntroductionOnBindView and
 * adds a cancel button. OK hands onOk and the dialog to DialogConfirmAction, and cancel goes to
 * DialogDismissAction, both through 500 ms throttled clicks on the constructor dialog's
 * lifecycleScope.
 */
package club.miletor.android.utils

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import club.miletor.android.R
import com.blankj.utilcode.util.SizeUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlinx.coroutines.launch
import unnamed.DialogConfirmAction
import unnamed.DialogDismissAction
import unnamed.UiUtils

class PresentSubscriptionOnBindView(private val title:String,private val dialog: CustomDialog, private val htmlContent:String,  private val okText:String, private val onOk: () -> Unit, private val cancelText:String) : OnBindView<CustomDialog>(
    R.layout.dialog_present_subscription
) {
    override fun onBind(boundDialog: CustomDialog, v: View) {

        val impl = UiUtils.getDialogImpl(boundDialog, v)
         // A null impl skips the width cap without stopping the binding.
         impl?.boxCustom?.setMaxWidth(SizeUtils.dp2px(560F))

        val titleTv = v.findViewById<TextView>(R.id.title)
        titleTv.text = title

        // The HTML body is set in a coroutine on the constructor dialog's lifecycleScope, not on
        // boundDialog's.
        dialog.lifecycleScope.launch {


            val textView = v.findViewById<HtmlTextView>(club.miletor.android.R.id.content)

            textView.setHtml(htmlContent)
        }


        val okButton = v.findViewById<Button>(R.id.okButton)
        if(okText.isNotEmpty()){
            okButton.text = okText
        }

        Util.setThrottledClickWithInterval(okButton, dialog.lifecycleScope, 500L, DialogConfirmAction(onOk, dialog, 1))


        val cancelButton = v.findViewById<Button>(R.id.cancelButton)
        // An empty cancelText keeps the layout's default label.
        if(cancelText.isNotEmpty()){
            cancelButton.text = cancelText
        }

        // The bound reference is built once here, so every cancel click invokes the same
        // DialogDismissAction instance.
        Util.setThrottledClickWithInterval(cancelButton, dialog.lifecycleScope, 500L, DialogDismissAction(dialog, 9)::invoke)
    }
}
