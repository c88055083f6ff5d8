/*
 * Copies, saves, locates and deletes images in the app's external DCIM directory, with getDcimPath
 * as the shared root. Callers keep only bare file names, which resolveImagePath and
 * deleteImageFile turn back into full paths. saveCroppingImage loads a URI through Coil with a
 * cropping transformation. It then writes the result as a JPEG of quality 90 on an IO coroutine
 * and reports the name on the main thread. saveBitmap does the same write synchronously.
 */
package club.miletor.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import club.miletor.android.App
import club.miletor.android.R
import coil3.Image
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.target.Target
import coil3.toBitmap
import com.blankj.utilcode.util.StringUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import io.ktor.util.date.getTimeMillis
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
object ImageSelectionUtil {

    /**
     * Keeps only the part of the asset name after its last slash, e.g. "images/a.png" becomes
     * "a.png". Returns that name, or null when the directory is unavailable or cannot be created,
     * or when the copy fails. An existing file with that name is overwritten.
     */
    fun copyAssetToDcim(context: Context, assetFileName: String): String? {
        val localExportDir =
            context.getExternalFilesDir(Environment.DIRECTORY_DCIM) ?: return null
        var filename: String? = null

        // exists() is tested first because mkdirs() returns false for a directory that is already
        // there.
        if (localExportDir.exists() || localExportDir.mkdirs()) {
            filename = assetFileName.substringAfterLast("/")
            val outFile = File(localExportDir, filename)

            runCatching {
                context.assets.open(assetFileName).use { input ->
                    FileOutputStream(outFile).use { output ->
                        input.copyTo(output)
                    }
                }
            }.onFailure {
                // Clears the name so the caller gets null whenever opening or copying throws.
                filename = null
                it.printStackTrace()
            }
        }

        return filename
    }

    /**
     * Returns true without touching the disk when deletion is not asked for. Otherwise it is true
     * only if File.delete succeeds, and false for a null name.
     */
    fun deleteImageFile(filename: String?, isNeedToDelete: Boolean): Boolean {
        if (!isNeedToDelete) return true
        return resolveImagePath(filename)?.let { File(it).delete() } ?: false
    }

    /**
     * A null name stays null, so callers can chain with let.
     */
    fun resolveImagePath(filename: String?): String? {
        return if (filename != null) "${getDcimPath()}/$filename" else null
    }

    /**
     * getExternalFilesDir can return null, and the !! then throws NullPointerException.
     * copyAssetToDcim checks for null instead.
     */
    fun getDcimPath(): String {
        return App.appContext.getExternalFilesDir(Environment.DIRECTORY_DCIM)!!.path
    }

    /**
     * Returns as soon as the request is enqueued. onComplete later gets the saved file name, or
     * null on a Coil load error. A failure while writing shows a toast and does not call
     * onComplete.
     */
    fun saveCroppingImage(
        tranType: ImageTranType,
        scope: CoroutineScope,
        uri: Uri,
        targetCardWidth: Int,
        context: Context,
        onComplete: (filename: String?) -> Unit
    ) {
        val request = ImageRequest.Builder(context).apply {
            data(uri)
            // Passes targetCardWidth for both size arguments and the current time in milliseconds
            // as a string.
            transformations(
                ImageCroppingTransformation(
                    targetCardWidth,
                    targetCardWidth,
                    tranType,
                    getTimeMillis().toString()
                )
            )
            target(object : Target {
                override fun onStart(placeholder: Image?) {}
                override fun onSuccess(result: Image) {
                    // Disk work runs on Dispatchers.IO, and each UI step (the dialog, the
                    // callback, the toast) switches back to Dispatchers.Main.
                    scope.launch(Dispatchers.IO) {
                        try {
                            withContext(Dispatchers.Main) {
                                WaitDialog.show(StringUtils.getString(R.string.wait_dialog_text))
                            }
                            val bitmapConfig = Bitmap.Config.ARGB_8888
                            // Draws the transformed Image into an ARGB_8888 bitmap at its own
                            // width and height.
                            val bitmap = result.toBitmap(
                                result.width,
                                result.height,
                                bitmapConfig
                            )
                            // 创建裁切后的文件名称
                            val imgFileName =
                                "IMAGE_TIPS_${App.nextId()}.jpg"
                            val imagePath = File(
                                "${getDcimPath()}/$imgFileName"
                            )
                            // The result is ignored because FileOutputStream below creates or
                            // truncates the file either way.
                            imagePath.createNewFile()
                            // 创建文件写入流
                            val fileOutputStream =
                                FileOutputStream(imagePath)
                            fileOutputStream.use {
                                // 这里4个参数分别为已加载图片的Bitmap格式、文件压缩格式、压缩质量、写入的文件流
                                bitmap.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    90,
                                    it
                                )
                                // onComplete runs before the wait dialog is dismissed.
                                withContext(Dispatchers.Main) {
                                    onComplete.invoke(imgFileName)
                                    WaitDialog.dismiss()
                                }
                            }
                        } catch (e: Exception) {
                            // The error text comes from a formatted string resource that is filled
                            // with the exception message, which may be null.
                            withContext(Dispatchers.Main) {
                                WaitDialog.dismiss()
                                Toast.makeText(App.appContext,
                                    context.getString(
                                        R.string.image_write_error,
                                        e.message
                                    ), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }

                override fun onError(error: Image?) {
                    onComplete.invoke(null)
                }
            })
        }.build()
        // Uses the app-wide Coil loader and does not wait for the result.
        SingletonImageLoader.get(context).enqueue(request)
    }

    /**
     * Synchronous counterpart: returns the bare name, or null on IOException. Other exceptions,
     * such as the one from getDcimPath, propagate to the caller.
     */
    fun saveBitmap(bitmap: Bitmap): String? {
        return try {
            val imageFileName = "IMAGE_${App.nextId()}.jpg"
            val fileOutputStream =
                FileOutputStream(File("${getDcimPath()}/$imageFileName"))
            fileOutputStream.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            imageFileName
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

}
