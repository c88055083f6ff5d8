/*
 * Holds the suspended state of a GroupingFragmentFlowMap collect: each resume stores the result,
 * sets the top bit of label and re-enters parent.collect with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package club.miletor.android.filesystem.grouping

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GroupingFlowMapContinuation(
    private val parent: GroupingFragmentFlowMap,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return parent.collect(null, this)
    }
}
