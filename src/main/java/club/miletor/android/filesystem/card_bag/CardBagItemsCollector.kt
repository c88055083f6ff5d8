/*
 * Takes each emitted list of card bag items and renders it into the given fragment. Emission
 * suspends until rendering on the main thread finishes.
 */
package club.miletor.android.filesystem.card_bag

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

internal class CardBagItemsCollector(
    scope: CoroutineScope,
    private val fragment: PackageManagePagerFragment
) : FlowCollector<List<Any?>> {
    override suspend fun emit(value: List<Any?>) {
        EmptyCoroutineContext.ensureActive()
        val items = value
        // Rendering touches views, so it switches to the main dispatcher.
        withContext(Dispatchers.Main) {
            renderCardBagItems(fragment, items)
        }
    }
}
