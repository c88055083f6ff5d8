/*
 * Serializable message with an integer code and three strings; the two reserved strings use
 * underscored JSON keys, and fromJson parses JSON text into it.
 */
package club.miletor.android

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

// 消息传递数据类，code为消息码，content为消息内容
@Serializable
data class Message(
    val code : Int,
    val content: String = "",
    @SerialName("reservedStr_1")
    val reservedStr1: String = "",
    @SerialName("reservedStr_2")
    val reservedStr2 : String = "",
) {
    companion object {
        fun fromJson(jsonString: String): Message? {
            return try {
                Json.decodeFromString<Message>(jsonString)
            } catch (e: Exception) {
                // Any decoding failure, such as malformed JSON, a missing code or an unknown key,
                // returns null instead of throwing.
                null
            }
        }
    }
}
