/*
 * Holds one audio block's saved fields together with its runtime playback state, and duplicates it
 * along with its audio file. The short constructor fills in the rest: type TYPE_AUDIO, showState
 * -1, play state IDLE, speed and text size 1f, and null repeat mode and multiple state. copyBlock
 * picks one of two sources. With a dirPath it copies the file out of the external cache; without
 * one it hands the copy to AudioSelectionUtil. Either way the result gets a fresh BlockId, so it
 * never equals the source block.
 */
package club.miletor.android.blocks.blocktypes

import android.os.Environment
import club.miletor.android.App
import club.miletor.android.audioPlay.AudioState
import club.miletor.android.utils.AudioSelectionUtil
import java.io.File
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
data class AudioBlockData(
    val audioName: String,
    val audioPathName: String,

    override val blockType: BlockType,
    override val blockId: BlockId,
    val showState: Int,

    // 运行时播放状态
    val playState: club.miletor.android.audioPlay.AudioState,
    val repeatMode: Int?,
    val speed: Float,

    val remark: String,
    val textSizeFactor: Float,
    val multipleState: Boolean?
) : InterfaceBlockType {
    constructor(
        audioName: String = "",
        audioPathName: String = "",
        blockId: BlockId = BlockId(),
        remark: String = "",
    ) : this(
        audioName,
        audioPathName,
        BlockType.TYPE_AUDIO,
        blockId,
        -1,
        club.miletor.android.audioPlay.AudioState.IDLE,
        null,
        1f,
        remark,
        1f,
        null
    )

    /**
     * Returns null when the audio file cannot be copied, so callers must treat a null result as
     * "no copy made".
     */
    override suspend fun copyBlock(dirPath: String?, extra: Any?): AudioBlockData? {
        val origPath = audioPathName
        // 有 dirPath 时：从缓存目录下的源目录复制音频文件
        if (dirPath != null) {
            return try {
                val srcFile =
                    File(App.appContext.externalCacheDir, "$dirPath/${Environment.DIRECTORY_MUSIC}/$origPath")
                // The copy's name always ends in .mp3, whatever the source file's extension was.
                val newName = "${App.nextId()}.mp3"
                // If resolveMusicPath returns null, the !! throws inside the try, and the call
                // ends in the null branch below.
                val destPath = AudioSelectionUtil.resolveMusicPath(newName)!!
                // copyTo does not overwrite by default. An existing file at destPath makes it
                // throw, which also gives null.
                srcFile.copyTo(File(destPath))
                copy(audioPathName = File(destPath).name, blockId = BlockId())
            } catch (e: Exception) {
                null
            }
        }
        // 否则：将音频资源复制到音乐目录
        val newName = AudioSelectionUtil.copyResource(origPath, AudioSelectionUtil.MediaType.AUDIO_TYPE)
            ?: return null
        // Only the file name from copyResource is stored, not a full path.
        return copy(audioPathName = newName, blockId = BlockId())
    }
}
