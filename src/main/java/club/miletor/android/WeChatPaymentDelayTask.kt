/*
 * Waits one second and runs checkUserData(future = true) in the caller's context. It then switches
 * to Main for the success toast and dialog dismissal.
 */
package club.miletor.android

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun MainActivity.weChatPaymentDelayTask() {
    delay(1000.milliseconds)
    // 进行用户状态校验
    baseViewModel.checkUserData(future = true)
    withContext(Dispatchers.Main) {
        weChatPaymentSuccessTask()
    }
}
