/*
 * Collects the given flow in the owner's lifecycle scope each time the owner reaches the given
 * state, and cancels the collection when the owner falls below it. Each emitted list goes to
 * ShareMarketEmitter.
 */
package club.miletor.android.filesystem.card_bag

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun repeatCollectA(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<*>,
    fragment: ShareMarketFragment
) = owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(state) {
        delay(0L.milliseconds)
        // The cast is unchecked, so a flow of another element type only fails later, when the
        // emitter reads the elements.
        @Suppress("UNCHECKED_CAST")
        (flow as Flow<List<Triple<Any?, Any?, Pair<Number, Boolean>>>>).collect(ShareMarketEmitter(this, fragment))
    }
}
