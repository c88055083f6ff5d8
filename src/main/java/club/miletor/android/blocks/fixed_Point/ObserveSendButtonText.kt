/*
 * Runs collectSendButtonText only while the owner is at least in the given state.
 */
package club.miletor.android.blocks.fixed_Point

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * 指定したライフサイクル状態の間、送信ボタンのテキストを監視する
 */
suspend inline fun observeSendButtonText(owner: LifecycleOwner, state: Lifecycle.State, iFlow: Flow<Any>, f: FixedPointEditDialogFragment) {
    // Collection restarts on each re-entry to state and is cancelled when the lifecycle drops
    // below it.
    owner.repeatOnLifecycle(state) {
        collectSendButtonText(this, iFlow, f)
    }
}
