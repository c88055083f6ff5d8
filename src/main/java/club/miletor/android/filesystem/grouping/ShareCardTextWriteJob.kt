/*
 * Writes content to outputFile as UTF-8 bytes, overwriting any existing content.
 */
package club.miletor.android.filesystem.grouping

import java.io.File
import java.io.FileOutputStream

class ShareCardTextWriteJob(
    private val outputFile: File,
    private val content: String
) {

    fun run() {
        FileOutputStream(outputFile).use { fos ->
            fos.write(content.toByteArray())
        }
    }
}
