/*
 * Collects the flow of (model type, bag list) pairs into a PackageFlowCollector, which is given
 * the caller's scope and the fragment.
 */
package club.miletor.android.filesystem.card_bag

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.milliseconds

class CollectFlowBlock(
    private val flow: Flow<Pair<PackageManagePagerFragment.PackageFlowItemModelType, List<CardBagViewData>>>,
    private val fragment: PackageManagePagerFragment
) {
    /**
     * Suspends until the flow completes or the calling scope is cancelled.
     */
    suspend fun collectInto(scope: CoroutineScope) {
        delay(0.milliseconds)
        flow.collect(PackageFlowCollector(scope, fragment))
    }
}
