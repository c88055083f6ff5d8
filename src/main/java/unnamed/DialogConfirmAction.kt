package unnamed

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog

/**
 * A dialog's confirm button: closes the dialog, then runs the caller's action. kind tells the
 * dialogs apart (0 introduction, 1 subscription offer); both confirm the same way.
 */
class DialogConfirmAction(
    private val onConfirm: () -> Unit,
    private val dialog: CustomDialog,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        onConfirm()
    }
}
