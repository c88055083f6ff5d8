/*
 * Asks the view model for the card bag's share file and, if one is returned, has the media scanner
 * index it on the main thread.
 */
package club.miletor.android.filesystem.card_bag

import android.media.MediaScannerConnection
import club.miletor.android.App
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.MediaScanCompletionListener

/**
 * 对卡包文件进行分享操作
 * @param data 卡包实例
 */
suspend fun PackageManagePagerFragment.shareCardBagFile(data: CardBagViewData){
    // A null file ends the call with nothing scanned.
    cardBagViewModel.shareCardBag(data.cardBagId)?.let { file: File ->
        withContext(Dispatchers.Main){
            MediaScannerConnection.scanFile(
                App.appContext,
                arrayOf(file.absolutePath),
                null,
                MediaScanCompletionListener(this@shareCardBagFile,file,2.toByte())
            )
        }
    }
}
