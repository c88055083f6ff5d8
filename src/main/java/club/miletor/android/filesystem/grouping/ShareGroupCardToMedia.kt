/*
 * Exports one card through the view model. If a file comes back, the media scanner is asked on the
 * main thread to index it, with a listener that gets the fragment and the file. A null result
 * skips the scan.
 */
package club.miletor.android.filesystem.grouping

import android.media.MediaScannerConnection
import club.miletor.android.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.MediaScanCompletionListener
import unnamed.UiUtils

suspend fun GroupingFragment.shareGroupCardToMedia(
    data: GroupingRVAdapter.GroupCardData,
) {
    groupViewModel.shareCard(UiUtils.singletonLong(data.cardData.cardId))?.let { file ->
        withContext(Dispatchers.Main) {
            MediaScannerConnection.scanFile(
                App.appContext,
                arrayOf(file.absolutePath),
                null,
                MediaScanCompletionListener(this@shareGroupCardToMedia, file, 1.toByte()),
            )
        }
    }
}
