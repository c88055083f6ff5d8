package club.miletor.android.blocks

import android.util.Base64
import club.miletor.android.App
import club.miletor.android.Client
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.imageblockutils.auto_mark.OcrOnlyTextResponse
import club.miletor.android.utils.ImageSelectionUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URLEncoder
import unnamed.UiUtils

private class ShowImageTextErrorTask(private val `error`: Exception) {
    fun run() {
        // The exception is passed to UiUtils.showError unchanged and is not rethrown.
        UiUtils.showError(`error`)
    }
}

/**
 * The text in the image blocks at [positions] goes into a new text block under each image, one
 * line per paragraph. The image goes to the OCR service Base64- and URL-encoded; a failure shows
 * its error.
 */
suspend fun imageBlockText(fragment: BlocksListFragment, positions: List<Int>) {
    val blocks = fragment.blockViewModel().contextualFlow.value.blockItems
    // Bottom-up, so a block put in under one image leaves the positions above it as they were.
    for (position in positions.sortedDescending()) {
        val image = blocks.getOrNull(position) as? ImageBlockData ?: continue
        val path = ImageSelectionUtil.resolveImagePath(image.imageName.takeIf { it.isNotEmpty() }) ?: continue
        try {
            val text = withContext(Dispatchers.IO) {
                val imageData = URLEncoder.encode(Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP), "UTF-8")
                val result = App.json.decodeFromString(OcrOnlyTextResponse.serializer(), Client.recognizeImageText(imageData))
                result.paraIndex.joinToString("\n") { para -> para.idx.joinToString("") { result.wordsResult[it].words } }
            }
            fragment.blockViewModel().insertBlock(ArticleBlockData(frontContent = "$text<--style-->[]<-->"), position + 1)
        } catch (e: Exception) {
            ShowImageTextErrorTask(e).run()
        }
    }
}
