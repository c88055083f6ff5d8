/*
 * Collects a PagingData flow into a PagingCollector for the fragment, suspending until the flow
 * ends or is cancelled.
 */
package club.miletor.android.filesystem.recycle

import androidx.paging.PagingData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.milliseconds

internal suspend inline fun pagingDelayCollect(flow: Flow<PagingData<Any>>, fragment: RecycleBinFragment) {
    delay(0L.milliseconds)
    flow.collect(PagingCollector(fragment))
}
