/*
 * Hands the cards to ZipUtil.zipToStream, which writes a DEFLATE-compressed, AES-128 encrypted zip
 * straight to outputFile. The password is fixed in the code. The use block closes the stream even
 * when zipping throws.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.utils.ZipUtil

import java.io.File
import java.io.FileOutputStream

import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod

class ShareCardZipJob(
    private val outputFile: File,
    private val cards: List<*>
) {

    fun run() {
        FileOutputStream(outputFile).use { fos ->
            ZipUtil.zipToStream(
                fos,
                cards,
                charArrayOf(
                    'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D',
                    'E', 'R'
                ),
                CompressionMethod.DEFLATE,
                EncryptionMethod.AES,
                AesKeyStrength.KEY_STRENGTH_128
            )
        }
    }
}
