/*
 * Handles a tap on one entry of a card's item menu dialog and picks the action by a byte mode.
 * Modes 4 and 5 reorder the card, limited by the weekly usage count. Modes 1 to 3 run card updates
 * with no check at all. Mode 0 shares the card only for members. Any other value starts
 * multi-select with this card. Card tasks are launched on the group view model's IO scope, so they
 * keep running after the dialog is dismissed, and dismissal follows every branch.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.BaseViewModelCheckMemberExecute
import club.miletor.android.BaseViewModelCheckMemberNavigate
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.StringUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CommonUtils

/**
 * The primary constructor is public, so any byte can be passed, and values outside 0 to 5 reach
 * the else branch.
 */
class GroupingItemDialogAction(
    private val mode: Byte,
    private val fragment: GroupingFragment,
    private val cardData: GroupingRVAdapter.GroupCardData,
    private val dialog: CustomDialog
) : ((View) -> Unit) {

    override fun invoke(v: View) {
        when (mode) {
            5.toByte() -> {
                val viewModel = fragment.baseViewModel
                val navController = fragment.findNavController()
                // A remaining weekly count of 0 shows the subscription popup and starts no
                // reorder, while a count of 1 or more goes on.
                if (viewModel.remainingWeeklyUsage < 1) {
                    CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "function", "limit_trigger")
                    val dialogTitle: String = StringUtils.getString(R.string.dialog_present_subscription_title)
                    CommonUtils.showPopupDialog(
                        viewModel,
                        navController,
                        dialogTitle,
                        StringUtils.getString(R.string.free_run_out_text),
                        App.currentActivity
                    )
                } else {
                    fragment.groupViewModel.apply {
                        // Inside apply the receiver is groupViewModel, so viewModelScope belongs
                        // to that view model and dismissing the dialog does not cancel the
                        // coroutine.
                        viewModelScope.launch(Dispatchers.IO) {
                            fragment.incrementCardOrderAction(cardData)
                        }
                    }
                    // checkUserState runs right after the launch, without waiting for the reorder.
                    viewModel.checkUserState()
                }
            }
            // Uses the same gate as mode 5 and differs only in calling currentCardOrderAction.
            4.toByte() -> {
                val viewModel = fragment.baseViewModel
                val navController = fragment.findNavController()
                if (viewModel.remainingWeeklyUsage < 1) {
                    CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "function", "limit_trigger")
                    val dialogTitle: String = StringUtils.getString(R.string.dialog_present_subscription_title)
                    CommonUtils.showPopupDialog(
                        viewModel,
                        navController,
                        dialogTitle,
                        StringUtils.getString(R.string.free_run_out_text),
                        App.currentActivity
                    )
                } else {
                    fragment.groupViewModel.apply {
                        viewModelScope.launch(Dispatchers.IO) {
                            fragment.currentCardOrderAction(cardData)
                        }
                    }
                    viewModel.checkUserState()
                }
            }
            // Modes 3, 2 and 1 apply no usage or membership check.
            3.toByte() -> {
                fragment.groupViewModel.apply {
                    viewModelScope.launch(Dispatchers.IO) {
                        fragment.updateCardTestFlag(cardData)
                    }
                }
            }
            2.toByte() -> {
                fragment.groupViewModel.apply {
                    viewModelScope.launch(Dispatchers.IO) {
                        fragment.itemSettingAction3(cardData)
                    }
                }
            }
            1.toByte() -> {
                fragment.groupViewModel.apply {
                    viewModelScope.launch(Dispatchers.IO) {
                        fragment.updateArticleTop(cardData)
                    }
                }
            }
            0.toByte() -> {
                val viewModel = fragment.baseViewModel
                val navController = fragment.findNavController()
                // isMemberUser is nullable, so true, false and null each get their own branch.
                when(viewModel.userState.value.isMemberUser) {
                    true -> {
                        fragment.groupViewModel.apply {
                            viewModelScope.launch(Dispatchers.IO) {
                                fragment.shareGroupCardToMedia(data = cardData)
                            }
                        }
                        viewModel.checkUserState()
                    }
                    // A known non-member reports the analytics event before the dialog, while the
                    // null case below does not.
                    false -> {
                        CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "function", "limit_trigger")
                        val dialogTitle: String = StringUtils.getString(R.string.dialog_present_subscription_title)
                        PopupDialogManage.presentSubscriptionDialog(
                            dialogTitle,
                            StringUtils.getString(R.string.tips_for_membership),
                            App.currentActivity
                        ) {
                            // The dialog callback builds the execute helper from both the view
                            // model and the nav controller and invokes it immediately.
                            BaseViewModelCheckMemberExecute(
                                viewModel = viewModel,
                                navController = navController
                            )()
                        }
                    }
                    null -> {
                        val dialogTitle: String = StringUtils.getString(R.string.dialog_present_subscription_title)
                        val dialogMessage: String = StringUtils.getString(R.string.tips_for_membership)
                        PopupDialogManage.presentSubscriptionDialog(
                            dialogTitle,
                            dialogMessage,
                            App.currentActivity
                        ) {
                            // With an unknown membership state, only the nav controller is passed,
                            // to the navigate helper.
                            BaseViewModelCheckMemberNavigate(
                                navController = navController
                            )()
                        }
                    }
                }
            }
            else -> {
                // Enter multi-select mode with this card selected.
                fragment.groupViewModel.changeGroupMultiSelectState(true)
                // The multi-select state change is requested on the calling thread before the card
                // id update is launched on IO.
                fragment.groupViewModel.apply {
                    // cardId is read before launching, so the coroutine captures only the id.
                    val cardId = cardData.cardData.cardId
                    viewModelScope.launch(Dispatchers.IO) {
                        // this@apply names groupViewModel, which the action is built with.
                        ChangeGroupMultiSelectCardIdAction(this@apply, cardId)()
                    }
                }
            }
        }
        // Dismissal follows every branch, including after the limit or subscription popup.
        dialog.dismiss()
    }

    /**
     * This constructor fixes mode 6, which matches no case and so selects the multi-select branch.
     */
    constructor(
        fragment: GroupingFragment,
        cardData: GroupingRVAdapter.GroupCardData,
        dialog: CustomDialog
    ) : this(6, fragment, cardData, dialog)

}
