package club.miletor.android.filesystem.user.data_deliver

import java.io.Serializable

/**
 * The header the sender writes before a file's bytes (Java-serialised): status 0 for a file, its
 * size in bytes, its MD5 and the sending user's id; the receiver checks all four.
 */
data class FileInform(
    val status: Int,
    val size: Long,
    val md5: String,
    val userId: String,
) : Serializable
