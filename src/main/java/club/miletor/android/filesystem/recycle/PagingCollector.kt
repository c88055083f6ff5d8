/*
 * Hands each PagingData from a flow to updatePagingData for the recycle bin fragment, on the main
 * thread.
 */
package club.miletor.android.filesystem.recycle

import androidx.paging.PagingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

internal class PagingCollector(private val fragment: RecycleBinFragment) : FlowCollector<PagingData<Any>> {

    override suspend fun emit(value: PagingData<Any>) {
        EmptyCoroutineContext.ensureActive()
        // withContext suspends emit until the update returns, so updates apply one at a time, in
        // order.
        withContext(Dispatchers.Main) {
            updatePagingData(fragment, value)
        }
    }
}
