/*
 * Resumes the continuation with false when the dialog is dismissed, unless a button listener has
 * already set the shared flag because it resumed the continuation itself.
 */
package club.miletor.android.utils

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class ConfirmDismissListener(
    private val confirmedFlag: Ref.BooleanRef,
    private val continuation: CancellableContinuation<Boolean>
) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (!confirmedFlag.element) {
            continuation.resumeWith(Result.success(false))
        }
    }
}
