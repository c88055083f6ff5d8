/*
 * Writes the given files into one zip archive at the target path, DEFLATE-compressed and AES-128
 * encrypted with a fixed password. The output stream is closed even when zipping throws.
 */
package club.miletor.android

import club.miletor.android.utils.ZipUtil
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod
import java.io.FileOutputStream

fun writeCardBagZip(
    packCardBagDataSaveFilePath: java.io.File,
    packCardBagFileList: List<java.io.File>
) {
    // FileOutputStream empties any existing file at this path before the archive is written.
    FileOutputStream(packCardBagDataSaveFilePath).use { fos ->
        ZipUtil.zipFiles(
            fos, packCardBagFileList, "ZIP_PASSWORD_PLACEHOLDER".toCharArray(),
            CompressionMethod.DEFLATE, EncryptionMethod.AES, AesKeyStrength.KEY_STRENGTH_128
        )
    }
}
