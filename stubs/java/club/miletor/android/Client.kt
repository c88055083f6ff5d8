// Stand-in for the program's server client (no server can be had here): nothing answers, so each call returns the failure or empty result its callers handle; sign-in answers not signed in and no purchase passes.
package club.miletor.android

import android.app.Activity
import android.content.Context
import android.os.Handler
import club.miletor.android.filesystem.user.S3Config
import io.ktor.http.HttpStatusCode
import java.io.IOException
import unnamed.LoginCallback
import unnamed.UserSid

object Client {
    val instance: Client get() = this

    enum class PlayType { MONTH, YEAR, FOREVER }

    enum class Payment { WeChat, Alipay }

    /** The WeChat user's union id and nickname. */
    class Userinfo(@JvmField val unionId: String, @JvmField val nickname: String)

    // ─── Sign-in: never signed in ───

    /** No SMS is sent; the caller shows that sending failed. */
    fun getPhoneVerCode(context: Context, phone: String): Int = HttpStatusCode.ServiceUnavailable.value

    fun verifyPhoneVerCode(context: Context, phone: String, phoneVerToken: String, code: Long, onFailed: LoginCallback): Boolean {
        onFailed.onFailed()
        return false
    }

    fun wechatLogin(code: String, localUserId: Long, sid: UserSid): Boolean = false

    // ─── Account and user data ───

    fun checkLocalData(cardCount: Int, context: Context, lastEditTime: String) {}

    fun updateSeverUserData(context: Context, cardCount: Int, lastEditTime: String, onFailed: () -> Unit): Boolean {
        onFailed()
        return false
    }

    fun changeUserName(cardCount: Int, context: Context, name: String): Boolean = false

    fun accountClosed(context: Context): Boolean = false

    fun getUserS3Config(context: Context): S3Config? = null

    fun changeUserS3Config(config: S3Config, context: Context): Boolean = false

    // ─── Membership: no price, no purchase ───

    /** Forever, yearly and monthly price; null while no price arrives. */
    fun getMemberPriceText(context: Context): Triple<String, String, String>? = null

    /** No order can be made, so the purchase fails before any payment starts. */
    fun buy(playType: PlayType, payment: Payment, activity: Activity, handler: Handler) {
        throw IOException("no server to order from")
    }

    // ─── Market and shares ───

    fun getMarketData(keyword: String, cursor: Long, count: Int, context: Context): List<ShareItem> = emptyList()

    fun getUserShareData(cursor: Long, count: Int, context: Context): List<ShareItem> = emptyList()

    fun getShareInfoById(shareId: Long, context: Context): ShareInfo? = null

    fun getShareInfoByAccess(context: Context, accessId: String): ShareInfo? = null

    fun getShareAccess(shareId: Long, context: Context): String? = null

    fun getShareCardBagUrl(shareId: Long, context: Context): String? = null

    fun submitShareData(shareId: String, bucket: String, context: Context): ShareResponseData? = null

    fun openShareData(shareId: Long, accessId: String, packSize: Long, cardBagId: Long, context: Context): Boolean = false

    fun deleteShareData(shareId: Long, context: Context): Boolean = false
}
