// Stand-in for the program's server client (no server can be had here): the market and shared card bags come from the loopback
// stand-in server (server/ShareServer) at the setting R.string.server_url; everything else returns the failure or empty result
// its callers handle; sign-in answers not signed in and no purchase passes.
package club.miletor.android

import android.app.Activity
import android.content.Context
import android.os.Handler
import club.miletor.android.filesystem.user.S3Config
import io.ktor.http.HttpStatusCode
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.serialization.json.Json
import unnamed.LoginCallback
import unnamed.UserSid

object Client {
    val instance: Client get() = this

    enum class PlayType { MONTH, YEAR, FOREVER }

    enum class Payment { WeChat, Alipay }

    /** The WeChat user's union id and nickname. */
    class Userinfo(@JvmField val unionId: String, @JvmField val nickname: String)

    /**
     * The OCR service's answer (paragraphs of words) for the Base64- and URL-encoded image.
     * The OCR service is an outside server that can't be had here, so this always fails.
     */
    fun recognizeImageText(imageData: String): String = throw IOException("no OCR service on this machine")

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

    // ─── Market and shares: the loopback server (server/ShareServer) at the setting R.string.server_url ───

    /** The server's answer to [method] [path], or null when it can't be reached or answers other than 200. */
    private fun call(context: Context, method: String, path: String): String? = try {
        val connection = URL(context.getString(R.string.server_url) + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        try {
            if (connection.responseCode == 200) connection.inputStream.use { it.readBytes().decodeToString() } else null
        } finally {
            connection.disconnect()
        }
    } catch (e: IOException) {
        null
    }

    fun getMarketData(keyword: String, cursor: Long, count: Int, context: Context): List<ShareItem> =
        call(context, "GET", "market?keyword=${URLEncoder.encode(keyword, "UTF-8")}&cursor=$cursor&count=$count")
            ?.let { ShareItem.parseList(it) } ?: emptyList()

    /** A user's own shares: not signed in, so the server refuses. */
    fun getUserShareData(cursor: Long, count: Int, context: Context): List<ShareItem> =
        call(context, "GET", "users/shares?cursor=$cursor&count=$count")?.let { ShareItem.parseList(it) } ?: emptyList()

    fun getShareInfoById(shareId: Long, context: Context): ShareInfo? =
        call(context, "GET", "shares/$shareId")?.let { ShareInfo.fromJson(it) }

    fun getShareInfoByAccess(context: Context, accessId: String): ShareInfo? =
        call(context, "GET", "access/${URLEncoder.encode(accessId, "UTF-8")}")?.let { ShareInfo.fromJson(it) }

    fun getShareAccess(shareId: Long, context: Context): String? = call(context, "GET", "shares/$shareId/access")

    fun getShareCardBagUrl(shareId: Long, context: Context): String? = call(context, "GET", "shares/$shareId/url")

    /** Publishing needs a signed-in user: the server refuses. */
    fun submitShareData(shareId: String, bucket: String, context: Context): ShareResponseData? =
        call(context, "POST", "users/shares?shareId=${URLEncoder.encode(shareId, "UTF-8")}&bucket=${URLEncoder.encode(bucket, "UTF-8")}")?.let { Json.decodeFromString<ShareResponseData>(it) }

    fun openShareData(shareId: Long, accessId: String, packSize: Long, cardBagId: Long, context: Context): Boolean =
        call(context, "POST", "users/shares/$shareId/open?accessId=$accessId&packSize=$packSize") != null

    fun deleteShareData(shareId: Long, context: Context): Boolean = call(context, "DELETE", "users/shares/$shareId") != null
}
