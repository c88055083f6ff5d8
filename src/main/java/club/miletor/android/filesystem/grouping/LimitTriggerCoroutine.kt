package club.miletor.android.filesystem.grouping

import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.R
import com.blankj.utilcode.util.StringUtils
import unnamed.CommonUtils

/**
 * Checks the remaining usage against the number of cards: if enough is left, the deferred action
 * is posted for the cards; otherwise the subscription dialog is shown.
 *
 * @param fragment the associated GroupingFragment.
 * @param confirmList the ids of the cards concerned.
 */
internal class LimitTriggerCoroutine(
    val fragment: GroupingFragment,
    private val confirmList: List<Long>
) {
    fun run() {
        val viewModel = fragment.baseViewModel
        val navController = fragment.findNavController()

        val countCard = confirmList.size
        val weeklyNote = viewModel.remainingWeeklyUsage
        // Equal counts pass: 5 cards with 5 remaining uses is allowed, 6 is not.
        val hasPermission = weeklyNote >= countCard

        if (hasPermission) {
            // An empty list always passes the check but posts nothing; the user state is still
            // refreshed.
            if (confirmList.isNotEmpty()) {
                fragment.view?.post(
                    GroupingDeferredAction(fragment, confirmList, 3)
                )
            }
            viewModel.checkUserState()
            return
        }
        // Only the over-limit path reports this analytics event and shows the subscription dialog.
        CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "function", "limit_trigger")
        val title = StringUtils.getString(R.string.dialog_present_subscription_title)
        val content = CommonUtils.formatString(
            title,
            R.string.free_run_out_text,
            null
        )
        CommonUtils.showPopupDialog(viewModel, navController, title, content, App.currentActivity)
    }
}
