/*
 * Runs AnimationEndCollectBlock each time owner reaches state, cancels it when the lifecycle falls
 * below state and restarts it on return; invoke suspends until the owner is destroyed.
 */
package club.miletor.android.filesystem.card_bag

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class AnimationEndLaunchBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ShareCardBagData>,
    private val fragment: ShareMarketFragment
) {

    suspend operator fun invoke() {
        owner.repeatOnLifecycle(state) {
            AnimationEndCollectBlock(
                flow = flow,
                fragment = fragment
            )(this)
        }
    }
}
