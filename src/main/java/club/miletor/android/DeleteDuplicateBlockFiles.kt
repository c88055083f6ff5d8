package club.miletor.android

import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageSelectionUtil

/**
 * 删除文章块中引用的图片和音频文件
 */
fun deleteDuplicateBlockFiles(articleBlock: InterfaceBlockType) {
    // Callers must pass ArticleBlockData; any other block type throws ClassCastException.
    val fileList = (articleBlock as ArticleBlockData).resourceIds

    // Only first (images) and second (audio) are deleted, and empty names are passed as null.
    fileList.first.forEach {
        val fileName = it.ifEmpty { null }
        ImageSelectionUtil.deleteImageFile(fileName,true)
    }
    fileList.second.forEach {
        val fileName = it.ifEmpty { null }
        AudioSelectionUtil.deleteMusicFile(fileName,true)
    }

}
