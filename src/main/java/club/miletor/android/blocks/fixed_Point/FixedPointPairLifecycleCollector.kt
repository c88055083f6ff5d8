/*
 * Restarts pair collection each time the owner reaches the given state and cancels it below that
 * state. The call suspends until the owner is destroyed.
 */
package club.miletor.android.blocks.fixed_Point

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun LifecycleOwner.collectFixedPointPairsWhenStarted(
    state: Lifecycle.State,
    flow: Flow<Pair<Boolean, String?>>,
    fragment: FixedPointEditDialogFragment
) = repeatOnLifecycle(state) {
    collectFixedPointPairs(flow, fragment)
}
