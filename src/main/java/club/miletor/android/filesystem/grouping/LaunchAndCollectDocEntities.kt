/*
 * Collects document entities into the fragment while the owner's lifecycle is at least the given
 * state, cancelling below it and restarting with a fresh collector on return.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import club.miletor.android.database.entitys.DocManagementEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.milliseconds

suspend fun LifecycleOwner.launchAndCollectDocEntities(what: Lifecycle.State, flow: Flow<DocManagementEntity?>, fragment: CardBagMemoryFragment) {
    repeatOnLifecycle(what) {
        delay(0.milliseconds)

        flow.collect(EntityCollector(this, fragment))
    }
}
