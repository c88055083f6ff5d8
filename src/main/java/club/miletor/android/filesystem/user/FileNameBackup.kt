/*
 * Starts a restore from a file with the given name inside the app's external cache directory,
 * handing its file Uri to the view model.
 */
package club.miletor.android.filesystem.user

import android.net.Uri
import club.miletor.android.App
import java.io.File

/**
 * @property fileName 用于恢复的数据源文件名
 */
class FileNameBackup(
    private val fragment: UserMgmtFragment,
    private val fileName: String,
) {

    operator fun invoke() {
        fragment.viewMode.restore(
            Uri.fromFile(File(App.appContext.externalCacheDir, fileName))
        )
    }

}
