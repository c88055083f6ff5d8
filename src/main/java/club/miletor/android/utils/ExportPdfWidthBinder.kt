/*
 * Dialog binder that shows the given layout and caps its custom box at 560dp wide; no cap is
 * applied without a dialog implementation.
 */
package club.miletor.android.utils

import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import unnamed.UiUtils

class ExportPdfWidthBinder(layoutId: Int): OnBindView<CustomDialog>(layoutId) {
    override fun onBind(dialog: CustomDialog, v: View) {
        UiUtils.getDialogImpl(dialog, v)?.boxCustom?.setMaxWidth(SizeUtils.dp2px(560f))
    }
}
