/*
 * Runs the bag-list collection only while the owner's lifecycle is at least the given state.
 * repeatOnLifecycle starts the block on reaching that state, cancels it when the lifecycle drops
 * below, and starts a fresh collection on the next return.
 */
package club.miletor.android.filesystem.card_bag

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LaunchAndCollectStarted(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Pair<PackageManagePagerFragment.PackageFlowItemModelType, List<CardBagViewData>>>,
    private val fragment: PackageManagePagerFragment
) {
    suspend fun run() {
        owner.repeatOnLifecycle(state) {
            // The scope passed in is the one repeatOnLifecycle creates, so the collector is
            // cancelled along with it.
            CollectFlowBlock(flow, fragment).collectInto(this)
        }
    }
}
