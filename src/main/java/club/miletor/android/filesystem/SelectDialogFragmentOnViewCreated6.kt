package club.miletor.android.filesystem

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/** Relaunches the three collectors each time the view lifecycle reaches STARTED. */
suspend fun SelectDialogFragment.collectWhileStarted(
    first: suspend CoroutineScope.() -> Unit,
    second: suspend CoroutineScope.() -> Unit,
    third: suspend CoroutineScope.() -> Unit,
) {
    // repeatOnLifecycle suspends until the view is destroyed, cancelling the collectors on STOP
    // and relaunching them on START.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launchCollectors(first, second, third)
    }
}
