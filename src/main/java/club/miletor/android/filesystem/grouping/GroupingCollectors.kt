/*
 * Collects three flows, each into a collector that passes values to the given GroupingFragment.
 * The wait-text and selected-label flows are collected under repeatOnLifecycle, so a fresh
 * collector runs only while owner is at least state. The toolbar flow is collected until the
 * calling coroutine is cancelled.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import club.miletor.android.database.entitys.DocManagementEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.milliseconds

suspend fun collectWaitText(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String>,
    fragment: GroupingFragment
) {
    // Suspends until owner is destroyed, cancelling the block whenever the lifecycle drops below
    // state.
    owner.repeatOnLifecycle(state) {
        delay(0.milliseconds)
        flow.collect(WaitTextCollector(fragment))
    }
}

suspend fun collectSelectedLabels(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<List<DocManagementEntity>>,
    fragment: GroupingFragment
) {
    owner.repeatOnLifecycle(state) {
        delay(0.milliseconds)
        flow.collect(LabelSyncCollector(fragment))
    }
}

suspend fun collectToolbarItems(
    flow: Flow<List<DocManagementEntity>>,
    fragment: GroupingFragment
) {
    delay(0.milliseconds)
    flow.collect(ToolbarItemsCollector(fragment))
}
