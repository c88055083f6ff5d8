/*
 * Feeds a Boolean flow to VisibleCollector only while the owner's lifecycle is at least the given
 * state.
 */
package club.miletor.android.filesystem.recycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.milliseconds

internal suspend inline fun visibleRepeat(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: RecycleBinFragment
) {
    // Collection is cancelled when the lifecycle falls below that state and restarts, with a new
    // collector, when it returns.
    owner.repeatOnLifecycle(state) {
        delay(0L.milliseconds)
        flow.collect(VisibleCollector(fragment))
    }
}
