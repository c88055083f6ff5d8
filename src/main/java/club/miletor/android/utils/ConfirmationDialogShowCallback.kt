package club.miletor.android.utils

import android.app.Dialog

/** Closes the confirmation dialog when the coroutine that waits for its answer is cancelled. */
class ConfirmationDialogShowCallback(private val dialog: Dialog) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        dialog.dismiss()
    }
}
