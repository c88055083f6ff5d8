/*
 * Runs collectFixedPointFlow on the flow with this fragment each time the owner reaches the given
 * state, cancelling it whenever the lifecycle drops below.
 */
package club.miletor.android.blocks.fixed_Point

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun FixedPointEditDialogFragment.collectWhileStarted(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<*>
) {
    owner.repeatOnLifecycle(state) { collectFixedPointFlow(flow, this@collectWhileStarted) }
}
