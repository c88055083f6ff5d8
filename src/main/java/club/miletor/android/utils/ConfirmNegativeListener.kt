package club.miletor.android.utils

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class ConfirmNegativeListener(
    private val confirmedFlag: Ref.BooleanRef,
    private val continuation: CancellableContinuation<Boolean>
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Setting the flag first stops the dismiss listener from also resuming the continuation.
        confirmedFlag.element = true
        continuation.resumeWith(Result.success(false))
    }
}
