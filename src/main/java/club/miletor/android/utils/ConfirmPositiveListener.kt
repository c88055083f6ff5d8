package club.miletor.android.utils

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class ConfirmPositiveListener(
    private val confirmedFlag: Ref.BooleanRef,
    private val continuation: CancellableContinuation<Boolean>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Setting the flag first keeps the dismiss listener from resuming the continuation a second time.
        confirmedFlag.element = true
        continuation.resumeWith(Result.success(true))
    }
}
