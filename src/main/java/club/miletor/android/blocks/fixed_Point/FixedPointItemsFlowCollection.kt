/*
 * Collects the flow into a FixedPointItemsCollector for the fragment. The zero delay returns at
 * once, and the call suspends until collection ends.
 */
package club.miletor.android.blocks.fixed_Point

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.milliseconds

suspend fun CoroutineScope.collectFixedPointItems(
    flow: Flow<List<FixedPointData>>,
    fragment: FixedPointEditDialogFragment
) = delay(0.milliseconds).also { flow.collect(FixedPointItemsCollector(fragment)) }
