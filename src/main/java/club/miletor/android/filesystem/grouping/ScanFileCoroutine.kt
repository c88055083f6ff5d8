/*
 * Asks the media scanner to index one file by absolute path, with a null MIME type, and reports
 * completion to a listener.
 */
package club.miletor.android.filesystem.grouping

import android.media.MediaScannerConnection
import club.miletor.android.App
import java.io.File
import unnamed.MediaScanCompletionListener

internal class ScanFileCoroutine(private val file: File, private val fragment: GroupingFragment) {
    fun run() {
        MediaScannerConnection.scanFile(
            App.appContext,
            arrayOf(file.absolutePath),
            null,
            MediaScanCompletionListener(fragment, file, 0)
        )
    }

}
