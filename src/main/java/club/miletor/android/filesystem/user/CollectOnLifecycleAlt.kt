/*
 * Runs the same lifecycle-bound collection as collectOnLifecycle, but each restart calls
 * collectAfterDelay. That gives every pass a new CountCollector on the repeat block's scope.
 */
package club.miletor.android.filesystem.user

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectOnLifecycleAlt(
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    flow: Flow<Any?>,
    fragment:UserMgmtFragment
) = lifecycleOwner.repeatOnLifecycle(minState) {
    // 在新的协程块中延迟执行收集
    collectAfterDelay(flow,fragment)
}
