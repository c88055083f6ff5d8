/*
 * Collects the given flow of ShareCardBagData, passing each value to an AnimationEndCollector
 * built with the caller's scope and this fragment; it returns only when the collection ends or is
 * cancelled.
 */
package club.miletor.android.filesystem.card_bag

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.milliseconds

internal class AnimationEndCollectBlock(
    private val flow: Flow<ShareCardBagData>,
    private val fragment: ShareMarketFragment
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        delay(0.milliseconds)
        flow.collect(
            AnimationEndCollector(
                scope = scope,
                fragment = fragment
            )
        )
    }
}
