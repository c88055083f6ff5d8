/*
 * Carries one decoded share response as an immutable value produced by kotlinx.serialization.
 */
package club.miletor.android

import kotlinx.serialization.Serializable

@Serializable
data class ShareResponseData(
    val state: Int,
    val userId: Long = 0,
    val shardId: Long = 0,
    val accessId: String = "",
    val coverName: String = "",
    val thumbnailName1: String = "",
    val thumbnailName2: String = "",
    val thumbnailName3: String = "",
    val packetName: String = "",
    val region: String = "",
    val bucket: String = "",
    val tmpSecretId: String = "",
    val tmpSecretKey: String = "",
    val sessionToken: String = "",
    val startTime: Long = 0,
    val expiredTime: Long = 0
)
