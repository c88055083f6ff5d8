/*
 * Ties collection of an untyped flow to the owner's lifecycle, handing each active period to
 * LaunchAndCollectDefault3Block.
 */
package club.miletor.android.filesystem.user

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class `LaunchAndCollectDefault3`(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<*>,
    private val fragment: UserMgmtFragment
) {
    suspend fun run() {
        // Each entry into state starts a fresh block, and falling below state cancels it.
        owner.repeatOnLifecycle(state) {
            LaunchAndCollectDefault3Block(this, flow, fragment).run()
        }
    }
}
