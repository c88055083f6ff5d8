/*
 * Exports a card bag to the given URI through the view model and reports the outcome by toast on
 * the main thread. It then clears the tips text.
 */
package club.miletor.android.filesystem.card_bag

import android.net.Uri
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 将卡包文件导出至[targetUri]
 * @param data 导出的卡包
 * @param targetUri uri的字符化类型
 */
suspend fun PackageManagePagerFragment.exportCardBagFile(data: CardBagViewData,targetUri: String){
    val result = cardBagViewModel.exportCardBag(data.cardBagId, Uri.parse(targetUri))
    // A null result from exportCardBag counts as failure.
    if (result != null) {
        withContext(Dispatchers.Main) {
            PopupDialogManage.showToast(getString(R.string.export_card_bag_succeed))
        }
    } else {
        withContext(Dispatchers.Main) {
            PopupDialogManage.showToast(getString(R.string.export_card_bag_error))
        }
    }
    // Runs after either toast, so the tips text is emptied whether or not the export succeeded.
    baseViewModel.tipsState.value = ""
}
