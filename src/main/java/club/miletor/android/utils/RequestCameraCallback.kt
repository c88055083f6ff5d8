/*
 * Handles a permission result before the camera is called. Only when every permission is granted
 * does it build a FileProvider URI for a new JPEG in the external cache directory and hand it on.
 * Both outcomes set the current activity's soft input to hidden and resize.
 */
package club.miletor.android.utils

import android.content.Context
import android.net.Uri
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import club.miletor.android.App
import com.hjq.permissions.OnPermissionCallback
import java.io.File
import unnamed.BlocksListActions

class RequestCameraCallback(
    private val context: Context,
    private val callback: BlocksListActions,
    private val launcher: ActivityResultLauncher<Uri>?
) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        App.currentActivity.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        if (allGranted) {
            // getUriForFile throws IllegalArgumentException unless this authority's provider
            // covers the external cache directory.
            val imageUri = FileProvider.getUriForFile(
                context,
                "club.miletor.android.fileprovider",
                File("${App.appContext.externalCacheDir}/IMAGE_${App.nextId()}.jpg")
            )
            // 调用相机
            callback.invoke(imageUri)
            // The callback already holds the URI before the launcher starts. With a null launcher,
            // only the callback runs.
            launcher?.launch(imageUri)
        }
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        App.currentActivity.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }
}
