/*
 * Watches upload progress for a share and finishes the share once every upload is done. Each
 * emitted entry holds a file, its uploaded byte count with a finished flag, and its upload task.
 * The collector uses the fragment's view model for the expected total size and the share
 * identifiers. When the bytes add up to the total and every entry is finished, it opens the share
 * through the client. Success shows a toast and leaves the screen. A false result shows an error
 * and resets the share state. A thrown error shows an error and cancels the uploads. Any other
 * emission updates the percentage tip.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.App
import club.miletor.android.Client
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import java.io.File

class ShareMarketFlowCollector(
    scope: CoroutineScope,
    private val fragment: ShareMarketFragment
) : FlowCollector<List<Triple<File, Pair<Long, Boolean>, COSXMLUploadTask?>>> {

    override suspend fun emit(value: List<Triple<File, Pair<Long, Boolean>, COSXMLUploadTask?>>) {
        val vm = fragment.shareMarkViewModel
        // Both checks are needed: the byte sum must equal totalSize exactly and every entry must
        // be flagged as finished.
        if (
            value.isNotEmpty() &&
            vm.totalSize > 0 &&
            value.sumOf { it.second.first } == vm.totalSize &&
            value.all { it.second.second }
        ) {
            try {
                // If shareResponse is null, the call is made with an id of 0L and an empty access
                // id.
                if (Client.instance.openShareData(
                        vm.shareResponse?.shardId ?: 0L,
                        vm.shareResponse?.accessId ?: "",
                        vm.selectedIndex,
                        vm.lastSelectedId,
                        App.appContext
                    )
                ) {
                    withContext(Dispatchers.Main) {
                        PopupDialogManage.showToast(fragment.getString(R.string.share_data_success_text))
                        fragment.getViewModel().tipsState.value = ""
                        val navController = fragment.findNavController()
                        // Pops only when the share market screen is still current, so a late
                        // emission cannot pop whichever screen has replaced it.
                        if (navController.currentDestination?.id == R.id.shareMarketFragment) {
                            navController.popBackStack()
                        }
                    }
                    return
                } else {
                    withContext(Dispatchers.Main) {
                        fragment.showShareMarketDataError()
                    }
                    // Clearing totalSize to 0 makes later emissions fail both totalSize > 0
                    // checks, so they neither reopen the share nor show progress.
                    vm.setSelectedFiles(null)
                    vm.shareResponse = null
                    vm.lastSelectedId = 0L
                    vm.totalSize = 0L
                    fragment.getViewModel().tipsState.value = ""
                    return
                }
            } catch (e: Exception) {
                // After a thrown error, control falls through to clear the tip text and call
                // vm.cancelUploads().
                withContext(Dispatchers.Main) {
                    fragment.showShareMarketDataUpdateError(e)
                }
            }
            fragment.getViewModel().tipsState.value = ""
            vm.cancelUploads()
        } else {
            if (value.isNotEmpty() && vm.totalSize > 0) {
                // For example, entries of 300 and 200 bytes with totalSize 1000 give 0.5 × 100,
                // shown as "50.00%". String.format uses the default locale, so the decimal
                // separator can differ.
                fragment.getViewModel().tipsState.value = "${String.format("%.2f", (value.sumOf { it.second.first }.toFloat() / vm.totalSize.toFloat()) * 100)}%"
            }
        }
    }
}
