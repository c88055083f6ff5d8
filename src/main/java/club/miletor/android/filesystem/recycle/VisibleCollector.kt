/*
 * Passes each Boolean from a flow to applyVisible for the recycle bin fragment on the main thread;
 * emit waits for each change before taking the next.
 */
package club.miletor.android.filesystem.recycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

internal class VisibleCollector(private val fragment: RecycleBinFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        EmptyCoroutineContext.ensureActive()
        withContext(Dispatchers.Main) {
            applyVisible(fragment, value)
        }
    }
}
