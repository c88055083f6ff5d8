/*
 * Runs a phone-number login flow. getVerCode requests a verification code and, only when the
 * server answers OK, counts down 60 seconds before another code can be requested. login submits
 * the code and returns a Boolean result. The UI reads three state flows, and a null value means
 * the text is hidden. Both methods suspend, and toasts are moved to the main dispatcher.
 */
package club.miletor.android.filesystem.user

import android.content.Context
import androidx.lifecycle.ViewModel
import club.miletor.android.App
import club.miletor.android.Client
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.StringUtils
import io.ktor.http.HttpStatusCode
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.LoginCallback

@ExperimentalSerializationApi
class LoginViewMode : ViewModel() {
    val isLoading = MutableStateFlow(false)
    /**
     * Null hides the tip. Each method sets it while its request is in flight and clears it again
     * afterwards.
     */
    val tipText = MutableStateFlow<String?>(null)
    /**
     * Holds either the "sending" text or the remaining seconds. getVerCode resets it to null on
     * every failure path and when the countdown ends.
     */
    val countdownText = MutableStateFlow<String?>(null)

    suspend fun getVerCode(phone: String) {
        val context = App.appContext
        countdownText.value = context.getString(R.string.ver_code_sending)
        tipText.value = context.getString(R.string.ver_code_login_sending)
        // The result is an Int status code, compared against ktor's status values below.
        val response = Client.getPhoneVerCode(context, phone)
        when (response) {
            // Only this branch falls through to the countdown. Every other branch shows a toast,
            // clears both flows and returns.
            HttpStatusCode.Companion.OK.value -> {
                tipText.value = null
                withContext(Dispatchers.Main) { PopupDialogManage.showToast(context.getString(R.string.ver_code_send_success)) }
            }

            HttpStatusCode.Companion.BadRequest.value -> {
                withContext(Dispatchers.Main) { PopupDialogManage.showToast(context.getString(R.string.ver_code_send_failed)) }
                countdownText.value = null
                tipText.value = null
                return
            }

            HttpStatusCode.Companion.TooManyRequests.value -> {
                withContext(Dispatchers.Main) { PopupDialogManage.showToast(context.getString(R.string.ver_code_too_many_requests)) }
                countdownText.value = null
                tipText.value = null
                return
            }

            // A 401 response gets its own limit-exhausted message.
            401 -> {
                withContext(Dispatchers.Main) { PopupDialogManage.showToast(context.getString(R.string.ver_code_limit_exhausted)) }
                countdownText.value = null
                tipText.value = null
                return
            }

            HttpStatusCode.Companion.InternalServerError.value -> {
                withContext(Dispatchers.Main) { PopupDialogManage.showToast(context.getString(R.string.ver_code_server_error)) }
                countdownText.value = null
                tipText.value = null
                return
            }

            else -> {
                withContext(Dispatchers.Main) { PopupDialogManage.showToast(context.getString(R.string.ver_code_send_failed)) }
                countdownText.value = null
                tipText.value = null
                return
            }
        }
        // Show the remaining seconds, updated once per second
        var remainingTime = 60 * 1000
        // Starting from 60000 ms, the loop shows 59, 58 and so on down to 1, one number per
        // second. At 1000 ms it exits and clears the text.
        while (remainingTime > 1000) {
            remainingTime -= 1000
            countdownText.value = (remainingTime / 1000).toString()
            delay(1000.milliseconds)
        }
        countdownText.value = null
        tipText.value = null
    }

    suspend fun login(
        phoneNumber: String,
        phoneVerToken: String,
        code: Long,
        context: Context,
        onFailed: LoginCallback
    ): Boolean {
        // This tip stays visible for the whole verification call and is cleared afterwards if the
        // call returns normally.
        tipText.value = StringUtils.getString(R.string.log_in_tips)
        // userId holds the Boolean returned by verifyPhoneVerCode. onFailed is passed straight
        // through to that call.
        val userId = Client.verifyPhoneVerCode(context, phoneNumber, phoneVerToken, code, onFailed)
        tipText.value = null
        return userId
    }
}
