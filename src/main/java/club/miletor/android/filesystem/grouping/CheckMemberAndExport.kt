/*
 * Gates PDF export of the selected cards on the nullable membership flag in the base view model's
 * user state. Members run the export on the IO dispatcher and then have their user state
 * rechecked. Non-members and a null flag both get the subscription dialog with the same title and
 * tip text.
 */
package club.miletor.android.filesystem.grouping

import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.BaseViewModelCheckMemberExecute
import club.miletor.android.BaseViewModelCheckMemberNavigate
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CommonUtils

internal suspend fun checkMemberAndExport(fragment: GroupingFragment) {
    val viewModel = fragment.baseViewModel
    val findNavController = fragment.findNavController()
    // Because the flag is a nullable Boolean, the when covers three cases. The null branch skips
    // the analytics event and passes a callback built from the nav controller alone, while the
    // false branch's callback also takes the view model.
    when (viewModel.userState.value.isMemberUser) {
        true -> {
            withContext(Dispatchers.IO) { exportCardsIfAny(fragment) }
            // exportCardsIfAny launches the actual PDF write in the view model scope and returns,
            // so this recheck can run before the PDF is finished.
            viewModel.checkUserState()
        }

        false -> {
            CommonUtils.reportAnalyticsEvent(
                App.appContext,
                "Actions",
                "function",
                "limit_trigger"
            )
            val title = StringUtils.getString(R.string.dialog_present_subscription_title)
            PopupDialogManage.presentSubscriptionDialog(
                title,
                CommonUtils.formatString(title, R.string.tips_for_membership, null),
                App.currentActivity,
                BaseViewModelCheckMemberExecute(viewModel, findNavController)
            )
        }

        null -> {
            val title = StringUtils.getString(R.string.dialog_present_subscription_title)
            val subTitle = CommonUtils.formatString(title, R.string.tips_for_membership, null)
            PopupDialogManage.presentSubscriptionDialog(
                title,
                subTitle,
                App.currentActivity,
                BaseViewModelCheckMemberNavigate(findNavController)
            )
        }
    }
}
