/*
 * Collects a flow into the fragment while the owner is at least in the given state, restarting
 * collection each time that state is re-entered.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun ImageFixedPointFragment.collectFlowOnLifecycle(
  owner: LifecycleOwner,
  minState: Lifecycle.State,
  flow: Flow<*>
): Unit = owner.repeatOnLifecycle(minState) {
  flow.collectFlow(this@collectFlowOnLifecycle)
}
