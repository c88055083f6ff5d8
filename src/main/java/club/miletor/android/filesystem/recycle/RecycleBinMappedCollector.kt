/*
 * Runs one RecycleBinMappedBlock inside repeatOnLifecycle, so the mapped flow is collected only
 * while the owner is at least minState and is restarted each time it returns there.
 */
package club.miletor.android.filesystem.recycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class RecycleBinMappedCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val mappedFlow: RecycleBinMappedFlow,
    private val fragment: RecycleBinFragment,
) {
    suspend fun run() {
        // The block is created once and reused on every restart, and each run receives the current
        // repeat scope.
        val block = RecycleBinMappedBlock(mappedFlow, fragment)
        with(lifecycleOwner) {
            repeatOnLifecycle(minState) { block.run(this) }
        }
    }
}
