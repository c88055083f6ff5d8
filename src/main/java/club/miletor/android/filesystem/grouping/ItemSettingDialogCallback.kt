package club.miletor.android.filesystem.grouping

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

class ItemSettingDialogCallback(private val fragment: GroupingFragment) :
    DialogLifecycleCallback() {
    /**
     * Drops the view model's reference so the dismissed dialog is not kept.
     */
    override fun onDismiss(dialog: BaseDialog) {
        super.onDismiss(dialog as CustomDialog)
        fragment.groupViewModel.dialog = null
    }
}
