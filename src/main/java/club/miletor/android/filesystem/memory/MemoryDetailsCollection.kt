/*
 * Collects memory state pairs into a new MemoryDetailsCollector while the owner is at least at
 * minState. repeatOnLifecycle cancels the block when the lifecycle drops below that state and runs
 * it again, with a fresh collector, each time the lifecycle comes back.
 */
package club.miletor.android.filesystem.memory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import club.miletor.android.database.entitys.CustomMemoryEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.time.DurationUnit
import kotlin.time.toDuration

suspend inline fun collectMemoryDetails(
    owner: LifecycleOwner, minState: Lifecycle.State, flow: Flow<Pair<CustomMemoryEntity, Boolean?>>,
    fragment: MemoryDetailsFragment
) = owner.repeatOnLifecycle(minState) {
    delay(0L.toDuration(DurationUnit.MILLISECONDS))
    // 配置列表
    flow.collect(MemoryDetailsCollector(this, fragment))
}
