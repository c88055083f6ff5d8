/*
 * Writes local files as one encrypted zip archive to a stream, and streams a URL's body into a
 * file. zipFiles shares one ZipParameters object and one 4 KB buffer across all entries. Before
 * each putNextEntry it changes only the entry name and, for STORE, the entry size. downloadFile
 * creates its own HttpClient for each call. It reports progress through a callback and copies the
 * response to disk.
 */
package club.miletor.android.utils

import android.os.Environment

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.onDownload
import io.ktor.client.request.prepareGet
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyAndClose

import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

import net.lingala.zip4j.io.outputstream.ZipOutputStream
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod

object ZipUtil {
    /**
     * The Int in each pair picks the folder inside the archive. For example, (photo.jpg, 1)
     * becomes "DCIM/photo.jpg", (song.mp3, 2) becomes "Music/song.mp3", and (a.txt, 0) becomes
     * "a.txt". The given encryption method and key strength apply to every entry.
     */
    fun zipFiles(
        targetStream: OutputStream?,
        imagePairs: List<Pair<File, Int>>,
        password: CharArray?,
        method: CompressionMethod,
        encryption: EncryptionMethod,
        aesKeyStrength: AesKeyStrength
    ) {
        val params = ZipParameters().apply {
            compressionMethod = method
            setEncryptionMethod(encryption)
            setAesKeyStrength(aesKeyStrength)
            isEncryptFiles = true
        }
        val buffer = ByteArray(4096)
        ZipOutputStream(targetStream, password).use { zipOut ->
            imagePairs.forEach { pair ->
                if (params.compressionMethod == CompressionMethod.STORE) params.setEntrySize(pair.first.length())
                // 【核心区分】：1 存放相册，2 放入音乐，其他放在根目录
                val targetPath = when (pair.second) {
                    1 -> Environment.DIRECTORY_DCIM + "/"  // 相册目录
                    2 -> Environment.DIRECTORY_MUSIC + "/" // 音乐目录
                    else -> ""                       // 根目录
                }
                params.fileNameInZip = "$targetPath${pair.first.name}"
                // putNextEntry reads the shared params at this moment, so this file's name and
                // STORE size must already be set.
                zipOut.putNextEntry(params)
                FileInputStream(pair.first).use { fis ->
                    var len: Int
                    // 读取返回 -1 表示结束
                    while (fis.read(buffer).also { len = it } != -1) {
                        // Only len bytes are written, because the last read usually fills less
                        // than the whole buffer.
                        zipOut.write(buffer, 0, len)
                    }
                }
                // Each entry is closed before the next putNextEntry opens a new one.
                zipOut.closeEntry()
            }
        }
    }
    // 核心下载逻辑：从 URL 流式写入 File
    suspend fun downloadFile(url: String, targetFile: File, onProgress: (Long, Long) -> Unit) {
        // use closes the client after the download, even when the request or write throws.
        HttpClient().use { client ->
            client.prepareGet(url) {
                onDownload { bytesSentTotal, contentLength ->
                    // 回传进度，总长度未知时为 -1
                    val total = if (contentLength != null && contentLength > 0) contentLength else -1L
                    onProgress(bytesSentTotal, total)
                }
            }.execute { response ->
                val channel = response.body<ByteReadChannel>()
                // 直接写入文件通道，避免全部读入内存
                channel.copyAndClose(targetFile.writeChannel())
            }
        }
    }
}
