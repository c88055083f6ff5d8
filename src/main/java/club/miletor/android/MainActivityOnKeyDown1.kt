/*
 * Waits two seconds, then resets backPressedOnce to false.
 */
package club.miletor.android

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

internal suspend fun MainActivity.onKeyDown1() {
    delay(2000.milliseconds)
    backPressedOnce = false
}
