/*
 * Decodes the image behind sourceUri, turns it upright using its EXIF orientation, writes it as a
 * JPEG to the DCIM path and passes a single image block to onAddBlocks. The Uri is opened twice,
 * once for the pixels and once for the EXIF data. Any exception ends the import without a message.
 * The finally step deletes the cached copy named after the Uri and sets sourceUri back to null.
 */
package club.miletor.android

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.Util
import java.io.File
import java.io.FileOutputStream

internal suspend fun BaseViewModel.importCameraTask(onAddBlocks: ((List<ImageBlockData>) -> Unit)?) {
    fun clearSourceImageData() {
        sourceUri?.let {
            // The cached copy is found by the Uri's display name inside externalCacheDir.
            val cacheDir = "${App.appContext.externalCacheDir}/${Util.getDisplayName(App.appContext, it)}"
            File(cacheDir).delete()
            sourceUri = null
        }
    }
    try {
        val inputStream = sourceUri?.let {
            App.appContext.contentResolver.openInputStream(it)
        }?: throw Exception()
        inputStream.use { fileInput ->
            val base64 = BitmapFactory.decodeStream(fileInput)
            val exif = sourceUri?.let {
                // A fresh stream is needed because decoding has already read the first one.
                App.appContext.contentResolver.openInputStream(it)
            }?.use { ExifInterface(it) } ?: throw Exception()

            // For example, ORIENTATION_ROTATE_90 gives 90 degrees. Undefined, normal and mirrored
            // values give 0, which keeps the bitmap as decoded.
            val rotate = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED).let {
                when(it) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            }
            val rotatedBase64 = if (rotate != 0) {
                val matrix = Matrix()
                matrix.postRotate(rotate.toFloat())
                Bitmap.createBitmap(base64, 0, 0, base64.width, base64.height, matrix, true)
            } else {
                base64
            }
            val imgName = "IMAGE_${App.nextId()}.jpg"
            val imgPath = "${ImageSelectionUtil.getDcimPath()}/$imgName"
            val imgFile = File(imgPath)
            // The file name comes from App.nextId(), which keeps each capture under its own name.
            imgFile.createNewFile()
            FileOutputStream(imgFile).use { fileOutput ->
                if(!rotatedBase64.compress(Bitmap.CompressFormat.JPEG, 90, fileOutput)) {
                    // A failed compress throws into the catch, so no block is added.
                    throw IllegalArgumentException(App.appContext.getString(R.string.import_error))
                }
                // The block is added while the output stream is still open.
                onAddBlocks?.invoke(listOf(ImageBlockData(imageName = imgName)))
            }
        }
    }catch (e : Exception) {
        // 导入失败时不提示
    } finally {
        clearSourceImageData()
    }
}
