package club.miletor.android

import unnamed.UserSid

/**
 * Returns the Client.wechatLogin result for this code.
 */
suspend fun MainActivity.checkWeChatLogin(code: String): Boolean {
    val localUserId = baseViewModel.weeklyUsage.value.toLong()
    return Client.wechatLogin(code, localUserId, UserSid(0))
}
