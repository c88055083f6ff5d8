/*
 * Maps a one-byte mode to one of several actions on the grouping screen. Modes 0, 1 and 4 start
 * the fragment's addCardTask on an IO coroutine: mode 1 only while the weekly usage count allows
 * it, and mode 4 only for members. Modes 2 and 3 navigate to the group filter and consult plan
 * screens. Any other value navigates to the memory screen, limited by the daily usage count. Every
 * branch reads the fragment's view models and nav controller when run is called.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CommonUtils
import unnamed.UiUtils

class GroupingActionRunnable(
    private val fragment: GroupingFragment,
    private val mode: Byte
) : Runnable {

    override fun run() {
        when (mode) {
            0.toByte() -> {
                // The coroutine runs on the fragment's lifecycleScope, so it is cancelled if the
                // fragment's lifecycle is destroyed first, and run returns at once.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.addCardTask()
                }
            }
            1.toByte() -> {
                val viewModel: BaseViewModel = fragment.baseViewModel
                val navController = fragment.findNavController()
                // The limit figure 30 is passed as the format argument of the string resource and
                // is not read from the view model.
                val toastMessage: String? = fragment.getString(R.string.free_user_card_limit_exhausted, "30")
                // Weekly gate: a remaining count of 0 shows the subscription popup and returns, so
                // no task starts and checkUserState is skipped; a count of 1 or more falls
                // through.
                if (viewModel.remainingWeeklyUsage < 1) {
                    CommonUtils.reportAnalyticsEvent(
                        App.appContext,
                        "Actions",
                        if (toastMessage != null) "cardCount" else "function",
                        "limit_trigger"
                    )
                    val dialogTitle: String = StringUtils.getString(R.string.dialog_present_subscription_title)
                    val dialogMessage: String = toastMessage ?: StringUtils.getString(R.string.free_run_out_text)
                    CommonUtils.showPopupDialog(
                        viewModel,
                        navController,
                        dialogTitle,
                        dialogMessage,
                        App.currentActivity
                    )
                    return
                }
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.addCardTask()
                }
                // checkUserState is called as soon as launch returns, without waiting for
                // addCardTask.
                viewModel.checkUserState()
            }
            else -> when {
                mode == 2.toByte() -> {
                    val navController = fragment.findNavController()
                    val navBackStackEntry = navController.currentDestination
                    // The generated action starts from the grouping destination. If another screen
                    // is already current, navigating would fail, so the branch does nothing.
                    if (navBackStackEntry?.id != R.id.groupingFragment) return
                    // Mode 2 takes the id from the group view model's entity, while mode 3 and the
                    // default branch read fragment.cardBagId.
                    val cardBagId = fragment.groupViewModel.carBagEntity.id
                    navController.navigate(
                        GroupingFragmentDirections.actionGroupingFragmentToGroupFilterAndGroupFragment(
                            cardBagId
                        )
                    )
                }
                mode == 3.toByte() -> {
                    val navController = fragment.findNavController()
                    val navBackStackEntry = navController.currentDestination
                    if (navBackStackEntry?.id != R.id.groupingFragment) return
                    val cardBagId = fragment.cardBagId
                    navController.navigate(
                        GroupingFragmentDirections.actionGroupingFragmentToCardBagConsultPlanFragment(
                            cardBagId
                        )
                    )
                }
                mode == 4.toByte() -> {
                    val viewModel = fragment.baseViewModel
                    fragment.findNavController()
                    // isMemberUser is nullable: false and an unknown null both only show the
                    // member tip toast, with no analytics event or dialog.
                    when (viewModel.userState.value.isMemberUser) {
                        true -> {
                            fragment.lifecycleScope.launch(Dispatchers.IO) {
                                fragment.addCardTask()
                            }
                            viewModel.checkUserState()
                        }
                        false, null -> UiUtils.showFormattedToast(R.string.user_open_member_tips, null)
                    }
                }
                else -> {
                    val navController = fragment.findNavController()
                    val navBackStackEntry = navController.currentDestination
                    // The destination check comes before the usage check, so a tap made off this
                    // screen neither shows the limit popup nor reports the event.
                    if (navBackStackEntry?.id != R.id.groupingFragment) return
                    val viewModel = fragment.baseViewModel
                    val navController1 = fragment.findNavController()
                    // Unlike mode 1, this branch checks remainingDailyUsage, and it reports only
                    // the function label.
                    if (viewModel.remainingDailyUsage < 1) {
                        CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "function", "limit_trigger")
                        val dialogTitle: String = StringUtils.getString(R.string.dialog_present_subscription_title)
                        CommonUtils.showPopupDialog(
                            viewModel,
                            navController1,
                            dialogTitle,
                            StringUtils.getString(R.string.free_run_out_text),
                            App.currentActivity
                        )
                        return
                    }
                    val cardBagId = fragment.cardBagId
                    navController.navigate(
                        GroupingFragmentDirections
                            .actionGroupingFragmentToCardBagMemoryFragment(cardBagId)
                    )
                    viewModel.checkUserState()
                }
            }
        }
    }

}
