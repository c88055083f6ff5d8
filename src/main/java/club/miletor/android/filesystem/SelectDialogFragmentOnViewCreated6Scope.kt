package club.miletor.android.filesystem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Starts each collector in its own child coroutine of this scope. */
fun CoroutineScope.launchCollectors(
    first: suspend CoroutineScope.() -> Unit,
    second: suspend CoroutineScope.() -> Unit,
    third: suspend CoroutineScope.() -> Unit,
) {
    // Each block gets its own launch, so a collector that never returns does not stop the next one
    // from starting.
    launch(block = first)
    launch(block = second)
    launch(block = third)
}
