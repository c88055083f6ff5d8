/*
 * Lifecycle-bound wrapper for collectSendButtonTint, mirroring observeSendButtonText for the color
 * button's tint flow.
 */
package club.miletor.android.blocks.fixed_Point

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun observeSendButtonTint(owner: LifecycleOwner, state: Lifecycle.State, iFlow: Flow<Any?>, f: FixedPointEditDialogFragment) {
    // Suspends until the owner is destroyed.
    owner.repeatOnLifecycle(state) {
        collectSendButtonTint(this, iFlow, f)
    }
}
