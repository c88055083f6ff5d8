/*
 * Collects the mode flow, passing each ImageFixedPointData to a FixedPointModeCollector bound to
 * this fragment.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import club.miletor.android.blocks.BlockViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.milliseconds

suspend fun ImageFixedPointFragment.collectFixedPointMode(
    flow: Flow<BlockViewModel.ImageFixedPointData>
) {
    delay(0.milliseconds)
    flow.collect(FixedPointModeCollector(this))
}
