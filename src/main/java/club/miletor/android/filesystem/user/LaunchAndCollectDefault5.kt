/*
 * Ties collection of a nullable String flow to the owner's lifecycle, handing each active period
 * to LaunchAndCollectDefault5Block.
 */
package club.miletor.android.filesystem.user

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class `LaunchAndCollectDefault5`(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<String?>,
    private val fragment: UserMgmtFragment
) {
    suspend fun run() {
        // Each return to state subscribes to the flow again from scratch.
        owner.repeatOnLifecycle(state) {
            LaunchAndCollectDefault5Block(this, flow, fragment).run()
        }
    }
}
