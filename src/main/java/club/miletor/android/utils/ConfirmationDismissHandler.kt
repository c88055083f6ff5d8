/*
 * Dismisses the held dialog on every call and ignores the throwable, which may be null.
 */
package club.miletor.android.utils

import androidx.appcompat.app.AlertDialog

class ConfirmationDismissHandler(private val dialog: AlertDialog) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        dialog.dismiss()
    }
}
