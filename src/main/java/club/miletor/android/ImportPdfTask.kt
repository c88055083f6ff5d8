/*
 * Renders each page of the first PDF in the URI list to a JPEG and passes the results to whichever
 * optional callbacks are set. run calls importPages, and renderDocument loops over the pages. For
 * each page, renderPage saves the JPEG and appends to the shared imageBlocks and imagePairs lists.
 * The callbacks fire once, after the last page. On any exception, run shows a toast and cleanUp
 * deletes the files recorded so far.
 */
package club.miletor.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor

import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.buildCardResource
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util

import com.blankj.utilcode.util.StringUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ImportPdfTask(
    private val viewModel: BaseViewModel,
    private val uris: List<Uri>,
    private val imageBlocks: ArrayList<ImageBlockData>,
    private val imagePairs: ArrayList<Pair<List<ImageBlockData>, String>>,
    private val onImageBlocks: ((List<ImageBlockData>) -> Unit)?,
    private val onImagePairs: ((List<Pair<List<ImageBlockData>, String>>) -> Unit)?,
    private val onArticles: ((List<ArticleEntity>) -> Unit)?
) {

    suspend fun run() {
        viewModel.tipsState.value = StringUtils.getString(R.string.import_pdf_tips)
        try {
            importPages()?.let {
                // The toast runs on Main, then cleanUp removes the files from pages finished
                // before the failure.
                withContext(Dispatchers.Main) { ImportPdfErrorBlock(it).run() }
                cleanUp()
            }
        } finally {
            // The progress tip is cleared on success and on failure.
            viewModel.tipsState.value = ""
        }
    }

    /**
     * Returns the exception instead of throwing it, so run can report it and clean up. Only
     * uris[0] is read, and an empty list throws here and is returned. If the resolver or
     * descriptor is null, nothing is rendered, no callback fires and null is returned.
     */
    private fun importPages(): Exception? {
        return try {
            App.appContext.contentResolver?.openFileDescriptor(uris[0], "r")?.use { fd ->
                renderDocument(fd)
            }
            null
        } catch (e: Exception) {
            e
        }
    }

    private fun renderDocument(fd: ParcelFileDescriptor) {
        // Only a caller with just the image-block callback gets every page; otherwise, with 30
        // pages and 10 uses left, pages 0 to 9 are rendered.
        PdfRenderer(fd).use { renderer ->
            val pageCount = if (onImageBlocks != null && onImagePairs == null && onArticles == null) {
                renderer.pageCount
            } else {
                minOf(renderer.pageCount, viewModel.remainingWeeklyUsage)
            }
            for (i in 0 until pageCount) {
                renderer.openPage(i).use { renderPage(renderer, it, i) }
            }
        }
        onImageBlocks?.invoke(imageBlocks)
        onImagePairs?.invoke(imagePairs)
        onArticles?.let {
            // Each pair becomes one article: the single full-size block is its content and the
            // thumbnail name is its cover.
            val articles = imagePairs.map { pair ->
                val resource = buildCardResource(pair.first, titleFlag = false)
                // The card bag and order are set when the card is inserted.
                ArticleEntity(
                    articleJson = pair.first,
                    articleCover = pair.second,
                    articleText = resource.text,
                    articleImage = resource.imageNames,
                    articleAudio = resource.audioNames,
                    groupId = 0L,
                    order = 0,
                    memoryStage = App.memoryStage
                )
            }
            it.invoke(articles)
        }
    }

    private fun renderPage(renderer: PdfRenderer, page: PdfRenderer.Page, index: Int) {
        // dpi / 72 is integer division, so at 420 dpi the factor is 5 and a 612-point-wide page
        // becomes 3060 px.
        val dpi = App.appContext.resources.displayMetrics.densityDpi
        var width = page.width * (dpi / 72)
        var height = page.height * (dpi / 72)
        // Cap the rendered page at 6000 px on its longer side
        val maxDim = maxOf(width, height)
        if (maxDim > 6000) {
            // Both sides scale by the same ratio, so 3060x7920 becomes 2318x6000.
            val ratio = 6000.0f / maxDim
            width = (width * ratio).toInt()
            height = (height * ratio).toInt()
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawColor(Color.WHITE)
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

        val fileName = saveJpeg(bitmap)

        if (onImagePairs != null || onArticles != null) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

            // Thumbnail is at most 720 px wide and 960 px high
            val ratio = minOf(720.0f / bitmap.width, 1.0f)
            // maxHeight counts source rows, chosen so the scaled height stays at most 960. For a
            // 1440x4000 page, ratio is 0.5 and 4000*0.5 = 2000 > 960, so 1920 rows are kept. A
            // 600x1200 page keeps ratio 1 and is cut to 960 rows.
            val maxHeight = if (ratio < 1) {
                if ((bitmap.height * ratio) > 960.0f) {
                    (960.0f / ratio).toInt()
                } else {
                    bitmap.height
                }
            } else if (bitmap.height > 960.0f) {
                960
            } else {
                bitmap.height
            }

            val w = bitmap.width
            val h = maxHeight
            // Takes the top maxHeight rows at full width and scales them by ratio, with filtering.
            val circleBitmapByClipping = Bitmap.createBitmap(
                bitmap, 0, 0, w, h,
                Matrix().apply { postScale(ratio, ratio) }, true
            )

            val circle2 = Bitmap.createBitmap(
                circleBitmapByClipping.width,
                circleBitmapByClipping.height,
                Util.getBitmapConfig(bitmap)
            )
            Canvas(circle2).drawBitmap(circleBitmapByClipping, 0f, 0f, paint)
            val smallFileName = saveJpeg(circle2)

            imagePairs.add(Pair(listOf(ImageBlockData(imageName = fileName)), smallFileName))
        }

        // Recycled only after both saves, because the thumbnail is cut from this bitmap.
        bitmap.recycle()
        // Every page lands here whatever callbacks are set, so cleanUp finds every full-size file.
        imageBlocks.add(ImageBlockData(imageName = fileName))
        // Shows the zero-based index over the document's full page count, not the capped count.
        viewModel.tipsState.value = "$index/${renderer.pageCount}"
    }

    private fun saveJpeg(bitmap: Bitmap): String {
        // Only the bare name is returned, without the DCIM path.
        val fullFileName = "IMAGE_${App.nextId()}.jpg"
        val file = File("${ImageSelectionUtil.getDcimPath()}/$fullFileName")
        file.createNewFile()
        file.outputStream().use {
            // A failed compress becomes an exception that importPages catches.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)) {
                throw IllegalArgumentException(App.appContext.getString(R.string.import_error))
            }
        }
        return fullFileName
    }

    private fun cleanUp() {
        // Empty names become null. imageBlocks covers the full-size files and imagePairs covers
        // the thumbnails.
        imageBlocks.forEach { b ->
            val imgName = b.imageName.ifEmpty { null }
            ImageSelectionUtil.deleteImageFile(imgName, true)
        }
        imagePairs.forEach { b ->
            val imgName = b.second.ifEmpty { null }
            ImageSelectionUtil.deleteImageFile(imgName, true)
        }
    }
}

internal class ImportPdfErrorBlock(private val error: Exception) {
    suspend fun run() {
        PopupDialogManage.showToast("${StringUtils.getString(R.string.import_error)}: ${error.localizedMessage}")
    }
}
