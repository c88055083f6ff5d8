/*
 * Takes each value from a flow, converts it to an Int and passes it to updateCount for the
 * fragment. The call runs inside withContext(Dispatchers.Main), so the screen is updated on the
 * main thread even when the flow emits on another dispatcher.
 */
package club.miletor.android.filesystem.user

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

class CountCollector(
    scope: CoroutineScope,
    private val fragment: UserMgmtFragment
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        EmptyCoroutineContext.ensureActive()
        // A null or non-Number value makes this cast throw. A Long or Double is truncated, so 3.9
        // becomes 3.
        val intValue = (value as Number).toInt()
        // 切换到主线程更新界面
        withContext(Dispatchers.Main) {
            updateCount(fragment, intValue)
        }
    }
}
