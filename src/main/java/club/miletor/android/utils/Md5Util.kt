package club.miletor.android.utils

import java.io.File
import java.security.MessageDigest

/** The MD5 of a file, as 32 lowercase hex digits; sender and receiver compare the two. */
object Md5Util {
    /** Null when the file cannot be read. */
    @JvmStatic
    fun md5(file: File): String? = try {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
