/*
 * Collects the state flow, passing each Triple of key, view id and point JSON to a
 * FixedPointStateCollector for this fragment.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.milliseconds

suspend fun ImageFixedPointFragment.collectFixedPointState(
    flow: Flow<Triple<Int,Int, String>>
) {
    delay(0.milliseconds)
    flow.collect(FixedPointStateCollector(this))
}
