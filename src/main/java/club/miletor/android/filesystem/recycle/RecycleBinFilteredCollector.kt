/*
 * Ties the filtered flow to the owner's lifecycle: each time the owner reaches minState, a new
 * RecycleBinFilteredBlock starts collecting, and it is cancelled when the owner drops below that
 * state.
 */
package club.miletor.android.filesystem.recycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class RecycleBinFilteredCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val filteredFlow: RecycleBinFilteredFlow,
    private val fragment: RecycleBinFragment,
) {
    suspend fun run() {
        with(lifecycleOwner) {
            // repeatOnLifecycle suspends until the owner is destroyed, so run() does not return
            // while the owner is alive.
            repeatOnLifecycle(minState) {
                RecycleBinFilteredBlock(filteredFlow, fragment).run()
            }
        }
    }
}
