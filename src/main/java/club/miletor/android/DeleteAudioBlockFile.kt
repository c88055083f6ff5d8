/*
 * Deletes the audio file named by an audio block.
 */
package club.miletor.android

import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.utils.AudioSelectionUtil

/** 删除音频积木关联的文件 */
internal fun deleteAudioBlockFile(block: InterfaceBlockType) {
    // The cast throws ClassCastException if the block is not AudioBlockData.
    val audioBlock = block as AudioBlockData
    val musicName = audioBlock.audioPathName
    // An empty name is passed on as null.
    AudioSelectionUtil.deleteMusicFile(musicName.ifEmpty { null }, true)
}
