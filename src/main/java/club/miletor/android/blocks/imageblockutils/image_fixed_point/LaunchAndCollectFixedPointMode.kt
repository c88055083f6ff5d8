/*
 * Runs collectFixedPointMode while lifecycleOwner is at least in state, cancelling collection
 * below it and restarting on return; the call suspends until the lifecycle is destroyed.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import club.miletor.android.blocks.BlockViewModel
import kotlinx.coroutines.flow.Flow

suspend fun ImageFixedPointFragment.launchAndCollectFixedPointMode(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<BlockViewModel.ImageFixedPointData>
) = lifecycleOwner.repeatOnLifecycle(state){
    collectFixedPointMode(flow)
}
