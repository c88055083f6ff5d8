/*
 * Serializable record of a shared card-bag resource: its author, name, intro text, cover and three
 * thumbnail names, card count, pack size, download count and creation time, decoded from JSON by
 * fromJson.
 */
package club.miletor.android

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

// 卡包资源分享信息类
@Serializable
data class ShareInfo(
    val id: Long,
    val authorId: Long,
    val author: String,
    val shareName: String,
    val introText: String,
    val coverName: String,
    val thumbnailName1: String,
    val thumbnailName2: String,
    val thumbnailName3: String,
    val cardCount: Long,
    val packSize: Long,
    val downloadCount: Long,
    val createdTime: Long
) {
    companion object {
        fun fromJson(jsonString: String): ShareInfo? {
            return try {
                Json.decodeFromString<ShareInfo>(jsonString)
            } catch (e: Exception) {
                // No property has a default, so JSON missing any field, or carrying an unknown
                // key, fails to decode and yields null.
                null
            }
        }
    }
}
