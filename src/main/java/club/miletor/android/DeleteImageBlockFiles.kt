/*
 * Deletes the image file of an image block, along with each screen image and audio file listed in
 * its resource names.
 */
package club.miletor.android

import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageSelectionUtil

/** 删除图片积木关联的全部媒体文件 */
internal fun deleteImageBlockFiles(block: InterfaceBlockType) {
    val imageBlock = block as ImageBlockData
    // The first component of the resource names is ignored, and the cast above throws for any
    // block that is not ImageBlockData.
    val (_, screenNames, musicNames) = imageBlock.getResourceNames()
    screenNames.forEach { screenName ->
        ImageSelectionUtil.deleteImageFile(screenName.ifEmpty { null }, true)
    }
    musicNames.forEach { musicName ->
        AudioSelectionUtil.deleteMusicFile(musicName.ifEmpty { null }, true)
    }
    // As in the loops, an empty name is passed as null.
    ImageSelectionUtil.deleteImageFile(imageBlock.imageName.ifEmpty { null }, true)
}
