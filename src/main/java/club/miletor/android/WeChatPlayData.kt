/*
 * Carries the seven string fields of a WeChat payment call as a serializable value.
 */
package club.miletor.android

import kotlinx.serialization.Serializable

@Serializable
data class WeChatPlayData(
    val appId: String,
    val partnerId: String,
    val packageValue: String,
    val prepayId: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String
)
