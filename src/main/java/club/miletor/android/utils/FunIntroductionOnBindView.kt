/*
 * Binds the single-button introduction dialog layout: it caps the box width at 560dp, sets the
 * title, loads the HTML body, and gives the OK button a 500 ms throttled click that hands
 * onConfirm and the dialog to DialogConfirmAction.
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
import unnamed.UiUtils

class FunIntroductionOnBindView(private val title:String,private val dialog: CustomDialog, private val htmlContent:String,  private val buttonText :String, private val onConfirm: () -> Unit) : OnBindView<CustomDialog>(R.layout.dialog_fun_introduction_html_layout) {
    override fun onBind(boundDialog: CustomDialog, v: View) {

        // Only this lookup uses boundDialog, and every later step uses the constructor's dialog; a
        // null impl just skips the width cap.
        val impl = UiUtils.getDialogImpl(boundDialog, v)
         impl?.boxCustom?.setMaxWidth(SizeUtils.dp2px(560F))




        val titleTv = v.findViewById<TextView>(R.id.title)
        titleTv.text = title

        dialog.lifecycleScope.launch {


            val textView = v.findViewById<HtmlTextView>(club.miletor.android.R.id.content)

            textView.setHtml(htmlContent)
        }


        val okButton = v.findViewById<Button>(R.id.okButton)
        // An empty buttonText leaves the layout's own label in place.
        if(buttonText.isNotEmpty()){
            okButton.text = buttonText
        }

        Util.setThrottledClickWithInterval(okButton, dialog.lifecycleScope, 500L, DialogConfirmAction(onConfirm, dialog, 0))
    }
}
