package club.miletor.android.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Collects the flow while the owner is at least in the state, stops below it and starts again
 * when it comes back. The action runs in the given context.
 */
fun <T> LifecycleOwner.launchAndCollectIn(
    flow: Flow<T>,
    state: Lifecycle.State,
    context: CoroutineContext = EmptyCoroutineContext,
    action: suspend CoroutineScope.(T) -> Unit,
): Job = lifecycleScope.launch {
    repeatOnLifecycle(state) {
        withContext(context) { flow.collect { action(it) } }
    }
}

fun <T> Flow<T>.launchAndCollectIn(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    context: CoroutineContext = EmptyCoroutineContext,
    action: suspend CoroutineScope.(T) -> Unit,
): Job = owner.launchAndCollectIn(this, state, context, action)

/** As launchAndCollectIn, but a new value cancels the action still running for the one before. */
fun <T> LifecycleOwner.launchAndCollectLatestIn(
    flow: Flow<T>,
    state: Lifecycle.State,
    context: CoroutineContext = EmptyCoroutineContext,
    action: suspend CoroutineScope.(T) -> Unit,
): Job = lifecycleScope.launch {
    repeatOnLifecycle(state) {
        withContext(context) { flow.collectLatest { action(it) } }
    }
}
