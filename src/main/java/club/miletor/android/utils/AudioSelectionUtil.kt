/*
 * Copies audio and image files into the app's own storage folders and reads audio length, naming
 * each copy from App.nextId(). File names map to full paths through resolveMusicPath and
 * getMusicDirPath, so deleteMusicFile and the audio branch of copyResource take bare names inside
 * the music folder. copyResource and saveAudio are suspend functions: they copy on Dispatchers.IO
 * and show Toasts on Dispatchers.Main. Copy failures are caught and returned as null. saveAudio
 * also shows a WaitDialog before copying and closes it afterward.
 */
package club.miletor.android.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import club.miletor.android.App
import club.miletor.android.R
import com.kongzue.dialogx.dialogs.WaitDialog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
object AudioSelectionUtil {

    /**
     * 定义媒体文件类型的枚举
     * 用于复制资源时的类型参数
     */
    enum class MediaType {
        /**
         * Chooses which branch of copyResource runs, and with it the source resolver, target
         * folder and name pattern.
         */
        AUDIO_TYPE, IMAGE_TYPE
    }

    /**
     * 获取音频文件的时长（毫秒）
     * @param context  Android上下文
     * @param uri 音频文件的URI
     * @return 音频时长（毫秒），如果获取失败返回0
     */
    fun getAudioDuration(context: Context, uri: Uri): Long {
        // Only IllegalArgumentException becomes a Toast and 0. A missing or non-numeric duration
        // also gives 0 through toLongOrNull.
        return try {
            MediaMetadataRetriever().use { retriever ->
                retriever.setDataSource(context, uri)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull() ?: 0L
            }
        } catch (e: IllegalArgumentException) {
            Toast.makeText(App.appContext, context.getString(R.string.err_audio_file_lost) + e, Toast.LENGTH_SHORT).show()
            0L
        }
    }

    /**
     * 从assets复制音乐文件到外部存储的音乐目录
     * @param context Android上下文
     * @param assetPath assets中的音乐文件路径
     * @return 复制成功返回文件名，失败返回null
     */
    fun copyAssetToMusicDir(context: Context, assetPath: String): String? {
        // getExternalFilesDir can return null when external storage is unavailable; this method
        // then returns null instead of throwing.
        val musicDir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC) ?: return null

        if (!musicDir.exists() && !musicDir.mkdirs()) {
            return null
        }

        // 提取文件名并创建目标文件
        val fileName = assetPath.substringAfterLast("/")
        // The name is the text after the last slash, so "music/rain.mp3" gives "rain.mp3".
        // FileOutputStream overwrites any existing file with that name.
        val destFile = File(musicDir, fileName)

        // Any exception from opening or copying is printed and ends as null. On success the Unit
        // result is mapped to the file name.
        return runCatching {
            context.assets.open(assetPath).use { input ->
                FileOutputStream(destFile).use { output ->
                    input.copyTo(output)
                }
            }
        }.onFailure {
            it.printStackTrace()
        }.map {
            fileName
        }.getOrNull()
    }

    /**
     * 从音乐目录中删除音乐文件
     * 仅在 shouldDelete 为 true 时执行实际的删除操作
     * @param fileName 要删除的音乐文件名
     * @param shouldDelete 是否执行删除操作
     * @return 不执行删除或删除成功时返回true，删除失败或文件名为null时返回false
     */
    fun deleteMusicFile(fileName: String?, shouldDelete: Boolean): Boolean {
        // With shouldDelete false this reports success without touching the disk.
        if (!shouldDelete) return true
        // A null name gives false. File.delete also returns false when the file is absent.
        return resolveMusicPath(fileName)?.let { File(it).delete() } ?: false
    }

    /**
     * 拼接音乐目录下文件的完整路径，文件名为null时返回null
     */
    fun resolveMusicPath(fileName: String?): String? {
        if (fileName==null) return null
        // For example, "42.mp3" becomes "<music dir>/42.mp3". The name is appended as given.
        return "${getMusicDirPath()}/$fileName"
    }

    /**
     * 音乐目录路径获取
     */
    fun getMusicDirPath(): String {
        // Unlike copyAssetToMusicDir, a null directory here throws NullPointerException because of
        // the !! operator.
        return App.appContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!.path
    }

    /**
     * 复制资源文件到对应的媒体目录
     * @param originPath 原始资源文件路径
     * @param mediaType 媒体类型（音频或图片）
     * @return 复制成功返回新的文件名，失败返回null
     */
    suspend fun copyResource(originPath: String, mediaType: MediaType): String? {
        when (mediaType) {
            MediaType.AUDIO_TYPE -> {
                try {
                    var fileName: String? = null
                    withContext(Dispatchers.IO) {
                        val uri =
                            resolveMusicPath(originPath) ?: return@withContext // 获取原始文件路径

                        // The source is opened before the new name is made, so a missing source
                        // throws into the catch before any target exists. Every copy gets an .mp3
                        // suffix, for example id 42 gives "42.mp3".
                        FileInputStream(File(uri)).use { input ->
                            fileName = "${App.nextId()}.mp3"
                            val newAudio = File(getMusicDirPath() + "/$fileName")
                            newAudio.createNewFile() // 创建目标文件

                            // 将原音频文件内容复制到目标文件
                            FileOutputStream(newAudio).use { output ->
                                val buffer = ByteArray(4096)
                                // read returns -1 at end of stream. A 10000-byte source is copied
                                // as chunks of 4096, 4096 and 1808 bytes before the loop stops.
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read <= 0) break
                                    output.write(buffer, 0, read)
                                }
                            }
                        }
                    }
                    // fileName is set inside the IO block, and withContext returns only after that
                    // block finishes, so the new name is visible here.
                    return fileName
                } catch (e: Exception) {
                    // The Toast is shown from the main dispatcher, and the message includes the
                    // exception's message text.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(App.appContext,
                            App.appContext
                                .getString(R.string.err_audio_write_failed) + "\n " + e.message, Toast.LENGTH_SHORT).show()
                    }
                    return null
                }
            }

            MediaType.IMAGE_TYPE -> {
                try {
                    var fileName: String? = null
                    withContext(Dispatchers.IO) {
                        // Images resolve their source through ImageSelectionUtil rather than the
                        // music folder.
                        val uri = ImageSelectionUtil.resolveImagePath(originPath)
                            ?: return@withContext // 获取原始文件路径

                        FileInputStream(File(uri)).use { input ->
                            fileName = "IMAGE_${App.nextId()}.jpg"
                            // The copy goes to the folder from getDcimPath, named "IMAGE_" plus
                            // the id plus ".jpg", for example "IMAGE_42.jpg".
                            val newImage = File(ImageSelectionUtil.getDcimPath() + "/$fileName")
                            newImage.createNewFile() // 创建目标文件

                            // 将原图片文件内容复制到目标文件
                            FileOutputStream(newImage).use { output ->
                                val buffer = ByteArray(4096)
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read <= 0) break
                                    output.write(buffer, 0, read)
                                }
                            }
                        }
                    }
                    return fileName
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(App.appContext,
                            App.appContext
                                .getString(R.string.err_image_write_failed) + "\n " + e.message, Toast.LENGTH_SHORT).show()
                    }
                    return null
                }
            }
        }
    }

    /**
     * 保存音频文件到应用目录
     * @param uri 音频文件的URI
     * @param context Android上下文
     * @return 保存成功返回新的文件名，失败返回null
     */
    suspend fun saveAudio(uri: Uri, context: Context): String? {
        // fileName is declared outside the try so the catch can clear it and the final return can
        // read it.
        var fileName: String? = null
        try {
            withContext(Dispatchers.Main) {
                WaitDialog.show(context.getString(R.string.tip_saving_data))
            }
            withContext(Dispatchers.IO) {
                // If openInputStream returns null, the copy is skipped and fileName stays null,
                // with no Toast shown.
                context.contentResolver.openInputStream(uri)?.use { input ->
                    fileName = "${App.nextId()}.mp3"
                    val newAudio = File(getMusicDirPath() + "/$fileName")
                    newAudio.createNewFile() // 创建目标文件

                    // 将原音频文件内容复制到目标文件
                    FileOutputStream(newAudio).use { output ->
                        val buffer = ByteArray(4096)
                        while (true) {
                            val read = input.read(buffer)
                            if (read <= 0) break
                            output.write(buffer, 0, read)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                WaitDialog.dismiss()
                Toast.makeText(App.appContext, context.getString(R.string.err_audio_write_failed) + "\n " + e.message, Toast.LENGTH_SHORT).show()
            }
            // A name given before the failure is discarded, so callers get null whenever the copy
            // threw.
            fileName = null
        }
        // This runs after both success and the catch, so the dialog closes on every path that
        // reaches it.
        withContext(Dispatchers.Main) {
            WaitDialog.dismiss()
        }
        return fileName
    }
}
