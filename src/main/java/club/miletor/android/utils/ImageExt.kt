package club.miletor.android.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * Saves bitmaps as PNG images into the device's picture gallery.
 */
object ImageExt {

    /**
     * Saves [bitmap] to the gallery under [fileName]. Returns the saved image's uri as a string, or
     * null when the bitmap is missing or could not be written.
     */
    fun saveBitmap(bitmap: Bitmap?, context: Context, fileName: String): String? =
        saveBitmapToGallery(bitmap, context, fileName)?.toString()

    /**
     * Saves [bitmap] to the gallery's Pictures folder under [fileName]. Returns the saved image's
     * uri, or null when the bitmap is missing or could not be written.
     */
    fun saveBitmapToGallery(bitmap: Bitmap?, context: Context, fileName: String): Uri? {
        if (bitmap == null) return null
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = context.contentResolver
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: return null
                val written = resolver.openOutputStream(uri)?.use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                } ?: false
                if (!written) {
                    resolver.delete(uri, null, null)
                    return null
                }
                // Clearing the pending flag makes the image visible to other apps.
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
                uri
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                dir.mkdirs()
                val file = File(dir, fileName)
                val written = file.outputStream().use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                if (!written) return null
                MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf("image/png"), null)
                Uri.fromFile(file)
            }
        } catch (e: Exception) {
            null
        }
    }
}
