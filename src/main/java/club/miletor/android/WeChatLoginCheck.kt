/*
 * Calls Client.wechatLogin with the code, the stored user id (0 when none) and UserSid(0).
 */
package club.miletor.android

import club.miletor.android.filesystem.user.UserData
import unnamed.UserSid

suspend fun MainActivity.checkWeChatLogin(code: String): Boolean {
    val localUserId = UserData.getUserData(this)?.id ?: 0L
    return Client.wechatLogin(code, localUserId, UserSid(0))
}
