/*
 * Holds one shared entry's author, text, cover name and counts, and decodes a JSON array of such
 * entries into a list.
 */
package club.miletor.android

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class ShareItem(
    val id: Long,
    val authorId: Long,
    val author: String,
    val shareName: String,
    val introText: String,
    val coverName: String,
    val downloadCount: Long,
    val createdTime: Long
) {
    companion object {
        fun parseList(s: String): List<ShareItem>? {
            // Malformed JSON, a missing field or an unknown key gives null instead of an
            // exception.
            return try {
                Json.decodeFromString(s)
            } catch (e: Exception) {
                null;
            }
        }
    }
}
