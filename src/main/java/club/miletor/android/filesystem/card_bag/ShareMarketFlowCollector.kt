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

class ShareMarketFlowCollector(
    scope: CoroutineScope,
    private val fragment: ShareMarketFragment
) : FlowCollector<List<Triple<Any?, Any?, Pair<Number, Boolean>>>> {

    /**
     * The share is opened only when every entry is flagged done and the counts sum exactly to
     * vm.totalSize; otherwise only progress is shown.
     */
    override suspend fun emit(value: List<Triple<Any?, Any?, Pair<Number, Boolean>>>) {
        val vm = fragment.getViewModel4()
        if (
            value.isNotEmpty() &&
            vm.totalSize > 0 &&
            value.sumOf { it.third.first.toLong() } == vm.totalSize &&
            value.all { it.third.second }
        ) {
            try {
                if (Client.instance.openShareData(
                        vm.shareData?.shardId ?: 0L,
                        vm.shareData?.accessId ?: "",
                        vm.shareOffset,
                        vm.shareBagId,
                        App.appContext
                    )
                ) {
                    withContext(Dispatchers.Main) {
                        PopupDialogManage.showToast(fragment.getString(R.string.share_data_success_text))
                        fragment.getViewModel().tipsState.value = ""
                        val navController = fragment.findNavController()
                        // Pops only while still on shareMarketFragment, so a success after the
                        // user has navigated away leaves the other screen in place.
                        if (navController.currentDestination?.id == R.id.shareMarketFragment) {
                            navController.popBackStack()
                        }
                    }
                    return
                } else {
                    withContext(Dispatchers.Main) {
                        ShareMarket.reset(fragment)
                    }
                    // With totalSize reset to 0, later emissions pass neither check and change
                    // nothing until a new share is set up.
                    vm.i(null)
                    vm.shareData = null
                    vm.shareBagId = 0L
                    vm.totalSize = 0L
                    fragment.getViewModel().tipsState.value = ""
                    return
                }
            } catch (e: Exception) {
                // After a thrown error, control falls through to clear the tip text and call
                // vm.j().
                withContext(Dispatchers.Main) {
                    ShareMarket.reportError(fragment, e)
                }
            }
            fragment.getViewModel().tipsState.value = ""
            vm.j()
        } else {
            if (value.isNotEmpty() && vm.totalSize > 0) {
                // Counts 250 and 250 with totalSize 1000 give "50.00%"; the default locale may
                // print a comma instead of the dot.
                fragment.getViewModel().tipsState.value = "${String.format("%.2f", (value.sumOf { it.third.first.toLong() }.toFloat() / vm.totalSize.toFloat()) * 100)}%"
            }
        }
    }
}
