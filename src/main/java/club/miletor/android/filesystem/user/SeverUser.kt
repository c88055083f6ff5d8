/*
 * Serializable user record in which every field except id has a default, so input that lacks those
 * keys still decodes; both timestamps default to the current time in milliseconds when the object
 * is created.
 */
package club.miletor.android.filesystem.user

import kotlinx.serialization.Serializable

@Serializable
data class SeverUser(
    val id: Long,
    val unionId: String = "",
    val username: String = "",
    val phoneNumber: String = "",
    val isForever: Boolean = false,
    val memberTime: Long = 0,
    val editTime: String = "无",
    val cardCount: Long = 0,
    val isBlock: Boolean = false,
    val updateTime: Long = System.currentTimeMillis(),
    val createdTime: Long = System.currentTimeMillis()
)
