/*
 * Tint counterpart of collectSendButtonText: each flow value goes to a SendButtonTintCollector for
 * the fragment's color button.
 */
package club.miletor.android.blocks.fixed_Point

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.milliseconds

suspend inline fun collectSendButtonTint(scope: CoroutineScope, iFlow: Flow<Any?>, f: FixedPointEditDialogFragment) {
    delay(0.milliseconds)
    iFlow.collect(SendButtonTintCollector(scope, f))
}
