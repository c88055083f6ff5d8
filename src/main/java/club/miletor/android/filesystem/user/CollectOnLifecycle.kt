/*
 * Ties collection of the flow to the owner's lifecycle: repeatOnLifecycle runs the block from
 * collectInnerFlow each time minState is reached and cancels it when the state drops below.
 */
package club.miletor.android.filesystem.user

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectOnLifecycle(
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    flow: Flow<Any?>,
    fragment: UserMgmtFragment
) = lifecycleOwner.repeatOnLifecycle(minState, collectInnerFlow(flow, fragment))
