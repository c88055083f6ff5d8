/*
 * Lets a card bag be copied only while usage remains. If the remaining weekly usage is below
 * `limit`, or no daily usage is left, it logs an analytics event and shows the subscription
 * dialog. Otherwise it runs `CopyCardBagEntriesAction` on the IO dispatcher and then calls
 * `checkUserState` on the view model.
 */
package club.miletor.android.filesystem.card_bag

import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.R
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CommonUtils

class CopyCardBagAction(
    private val fragment: PackageManagePagerFragment,
    private val limit: Int,
    private val cardBagId: Long,
    private val targetId: Long
) {
    suspend operator fun invoke() {
        val cardBagViewModel = fragment.baseViewModel
        val navController = fragment.findNavController()
        // 检查剩余使用次数，不足则弹窗提示升级
        if (cardBagViewModel.remainingWeeklyUsage < limit ||
            cardBagViewModel.remainingDailyUsage < 1
        ) {

            // 记录BI数据：功能触发提示升级
            CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "function", "limit_trigger")

            val title = StringUtils.getString(R.string.dialog_present_subscription_title)
            CommonUtils.showPopupDialog(
                cardBagViewModel,
                navController,
                title,
                CommonUtils.formatString(title, R.string.free_run_out_text, null),
                App.currentActivity
            )
            // Returning here skips both the copy and `checkUserState`.
            return
        }

        withContext(Dispatchers.IO) {
            CopyCardBagEntriesAction(fragment, cardBagId, targetId).invoke()
        }
        // This runs only after the `withContext` block has returned, so it comes after the whole
        // copy has finished.
        cardBagViewModel.checkUserState()
    }
}
