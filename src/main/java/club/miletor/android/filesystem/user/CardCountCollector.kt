/*
 * Takes each card count a flow emits and passes it to the fragment's updateCardCount on the main
 * thread, but first checks that the collecting coroutine has not been cancelled.
 */
package club.miletor.android.filesystem.user

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class CardCountCollector(
    scope: CoroutineScope,
    private val fragment: UserMgmtFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        currentCoroutineContext().ensureActive()
        withContext(Dispatchers.Main) {
            fragment.updateCardCount(value)
        }
    }
}
