/*
 * Feeds each text value from the flow to a SendButtonTextCollector bound to the fragment.
 */
package club.miletor.android.blocks.fixed_Point

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.milliseconds

/**
 * 送信ボタンのテキストを収集してボタンに反映する
 */
suspend inline fun collectSendButtonText(scope: CoroutineScope, iFlow: Flow<Any>, f: FixedPointEditDialogFragment) {
    delay(0.milliseconds)
    // Suspends until the flow completes or the coroutine is cancelled.
    iFlow.collect(SendButtonTextCollector(scope, f))
}
