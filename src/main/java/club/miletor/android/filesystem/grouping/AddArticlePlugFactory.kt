package club.miletor.android.filesystem.grouping

import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NavController
import club.miletor.android.App
import club.miletor.android.R
import com.blankj.utilcode.util.StringUtils
import unnamed.CommonUtils

/**
 * Opens the editor for a new card in the card bag [carBagId], at [cardLabelId] when one is given.
 * The pickers stay with the fragment, which turns picked photos and sounds into cards itself.
 */
class AddArticlePlugFactory(
    private val fragment: GroupingFragment,
    private val carBagId: Long,
    private val cardLabelId: Int?,
    private val navController: NavController,
    photoPickerLauncher: ActivityResultLauncher<*>?,
    audioPickerLauncher: ActivityResultLauncher<*>?,
) {
    /**
     * A new card needs one remaining weekly use, as in GroupingActionRunnable's mode 1; without it
     * the limit is reported and the subscription popup shows instead.
     */
    suspend fun navigate() {
        val viewModel = fragment.baseViewModel
        if (viewModel.remainingWeeklyUsage < 1) {
            val message = fragment.getString(R.string.free_user_card_limit_exhausted, "30")
            CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "cardCount", "limit_trigger")
            CommonUtils.showPopupDialog(
                viewModel, navController, StringUtils.getString(R.string.dialog_present_subscription_title),
                message, App.currentActivity
            )
            return
        }
        fragment.addArticleButtonClickAction(carBagId, cardLabelId, navController)
        viewModel.checkUserState()
    }
}
