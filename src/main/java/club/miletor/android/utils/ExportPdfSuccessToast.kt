/*
 * Shows the export_pdf_succeed toast when run as a coroutine block in a scope.
 */
package club.miletor.android.utils

import club.miletor.android.R

import com.blankj.utilcode.util.StringUtils

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.CoroutineScope

internal class ExportPdfSuccessToast(arity: Int, continuation: Continuation<Any?>?) : SuspendLambda(arity, continuation),
    Function2<CoroutineScope, Continuation<in Unit>, Any?> {
    constructor() : this(2, null)

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ExportPdfSuccessToast(2, completion as Continuation<Any?>)

    /**
     * A new instance is created for the given continuation and its body is run directly. Because
     * nothing suspends, the toast is requested before invoke returns Unit.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        (create(scope, continuation) as ExportPdfSuccessToast).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The text is resolved from string resources each time the block runs.
        PopupDialogManage.showToast(StringUtils.getString(R.string.export_pdf_succeed, *arrayOfNulls(0)))
        return Unit
    }
}
