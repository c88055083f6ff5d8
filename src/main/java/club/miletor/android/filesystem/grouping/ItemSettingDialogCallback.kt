/*
 * Clears the view model's dialog reference when this dialog is dismissed, so the view model stops
 * holding a dialog that is closed.
 */
package club.miletor.android.filesystem.grouping

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

class ItemSettingDialogCallback(private val fragment: GroupingFragment) :
    DialogLifecycleCallback<CustomDialog>() {
    override fun onDismiss(dialog: CustomDialog) {
        super.onDismiss(dialog)
        fragment.groupViewModel.dialog = null
    }
}
