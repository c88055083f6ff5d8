/*
 * Copies one half of a list of picked image uris into the DCIM folder. GIFs are copied byte for
 * byte, and other images are re-encoded as JPEG with the longer side capped at 6000 px. Each saved
 * name is written into the matching imageBlocks slot. When either scan argument is non-null, it
 * also writes a small JPEG preview per image and stores it in pairs at the same index. imageBlocks
 * and pairs must already hold uris.size entries, because slots are assigned by index.
 */
package club.miletor.android

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.Util
import club.miletor.android.utils.fixBitmapOrientation
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min

internal fun importImageBatch(
    uris: List<Uri>,
    i: Int,
    startScanWork: Any?,
    runnable: Any?,
    viewModel: BaseViewModel,
    imageBlocks: ArrayList<ImageBlockData>,
    pairs: ArrayList<Pair<List<ImageBlockData>, String>>,
) {
    // i selects the half: with 5 uris, i=0 covers indices 0..1 and i=1 covers 2..4, since 5/2=2
    // and 10/2-1=4.
    for (index in (uris.size * i) / 2..((i + 1) * uris.size) / 2 - 1) {
        // Detect GIFs by their header
        val isGif = try {
            App.appContext.contentResolver.openInputStream(uris[index])?.use {
                val buffer = ByteArray(6)
                it.read(buffer) == 6 &&
                        (buffer.contentEquals("GIF87a".toByteArray()) ||
                                buffer.contentEquals("GIF89a".toByteArray()))
            } ?: continue
        } catch (e: Exception) {
            // An unreadable uri fails the import, as a broken image does: importImage's catch
            // shows the error and deletes the saved images.
            throw e
        }
        App.appContext.contentResolver.openInputStream(uris[index])?.use {
            val imageName = "IMAGE_${App.nextId()}" + if (isGif) ".gif" else ".jpg"
            val images = File("${ImageSelectionUtil.getDcimPath()}/$imageName")
            images.createNewFile()
            FileOutputStream(images).use { fileOutputStream ->
                if (isGif) {
                    val buffer = ByteArray(1024 * 4)
                    while (true) {
                        val dataSize = it.read(buffer)
                        if (dataSize <= 0) break
                        fileOutputStream.write(buffer, 0, dataSize)
                    }
                } else {
                    var b = BitmapFactory.decodeStream(it).fixBitmapOrientation()
                    // Limit the longer side to 6000 px
                    val maxSize = max(b.width, b.height)
                    if (maxSize > 6000) {
                        // For example, an 8000x4000 image gets scale 0.75 and becomes 6000x3000.
                        val scale = 6000.0f / maxSize
                        val width = b.width
                        val height = b.height
                        val matrix = Matrix()
                        matrix.postScale(scale, scale)
                        b = Bitmap.createBitmap(b, 0, 0, width, height, matrix, true)
                    }
                    // A failed encode becomes an exception carrying the import-error text.
                    if (!b.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream))
                        throw IllegalArgumentException(
                            App.appContext.getString(R.string.import_error),
                        )
                }
                // The slot is set only after the file is fully written, so the progress count
                // includes it.
                imageBlocks[index] = imageBlocks[index].copy(imageName = imageName)
            }
            if (startScanWork != null || runnable != null) {
                // The preview is decoded from the saved file rather than from the uri, so it
                // matches the stored image.
                FileInputStream(File("${ImageSelectionUtil.getDcimPath()}/$imageName")).use { stream ->
                    val bitmap = BitmapFactory.decodeStream(stream).fixBitmapOrientation()
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                    // Preview is scaled to at most 720 px wide and cropped to at most 960 px high
                    val scale = min(720.0f / bitmap.width, 1.0f)
                    // The branches yield either an Int or a Float, hence the Number type; it is
                    // truncated with toInt at the createBitmap call.
                    val height: Number = if (scale < 1.0f) {
                        bitmap.height.takeIf { it * scale <= 960.0f } ?: (960.0f / scale)
                    } else if (bitmap.height > 960.0f) {
                        960.0f
                    } else {
                        bitmap.height.toFloat()
                    }
                    val width = bitmap.width
                    val matrix = Matrix()
                    matrix.postScale(scale, scale)
                    val scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height.toInt(), matrix, true)
                    // Redraws the scaled image onto a new bitmap of the same size, using a config
                    // chosen from the source bitmap.
                    val preview = Bitmap.createBitmap(
                        scaled.width,
                        scaled.height,
                        Util.getBitmapConfig(bitmap)
                    )
                    Canvas(preview).drawBitmap(scaled, 0.0f, 0.0f, paint)
                    val name = "IMAGE_${App.nextId()}.jpg"
                    val imagePreviews =
                        File("${ImageSelectionUtil.getDcimPath()}/$name")
                    imagePreviews.createNewFile()
                    imagePreviews.outputStream().use { fileOutputStream ->
                        if (!preview.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)) {
                            throw IllegalArgumentException(
                                App.appContext.getString(R.string.import_error),
                            )
                        }
                    }
                    // The pair links a fresh block for the full image to the preview's file name.
                    pairs[index] = Pair(listOf(ImageBlockData(imageName = imageName)), name)
                }
            }
            // Shows progress such as "3 / 10", counting every slot with a name set, not just the
            // slots in this half.
            viewModel.tipsState.value =
                "${imageBlocks
                    .filter {
                        it.imageName.isNotEmpty()
                    }
                    .size} / ${imageBlocks.size}"
        }
    }
}
