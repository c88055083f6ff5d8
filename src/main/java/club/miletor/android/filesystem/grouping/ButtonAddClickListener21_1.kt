/*
 * Gates an action on the user's current membership state. Members get the selection processed on
 * the IO dispatcher and their state checked again afterwards, while everyone else sees a
 * subscription dialog. Users known to be non-members also trigger an analytics event, and their
 * dialog's callback is built from the view model and nav controller rather than from the
 * controller alone.
 */
package club.miletor.android.filesystem.grouping

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import club.miletor.android.App
import club.miletor.android.BaseViewModel
import club.miletor.android.BaseViewModelCheckMemberExecute
import club.miletor.android.BaseViewModelCheckMemberNavigate
import club.miletor.android.R
import club.miletor.android.UserState
import club.miletor.android.utils.PopupDialogManage

import com.blankj.utilcode.util.StringUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

import unnamed.CommonUtils

internal suspend fun ButtonAddClickListener21_1(this_: GroupingFragment) {
  val title: String
  val message: String
  val baseViewModel: BaseViewModel = this_.baseViewModel
  val controller: NavController = this_.findNavController()
  val isMember: Boolean? = (baseViewModel.userState.asStateFlow().value as UserState).isMemberUser
  // isMember is a nullable Boolean, so both null and false reach this branch and are split below.
  if (isMember != true) {
    if (isMember == false) {
      CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "function", "limit_trigger")
      title = StringUtils.getString(R.string.dialog_present_subscription_title, *arrayOfNulls<Any>(0))
      PopupDialogManage.presentSubscriptionDialog(
        title,
        CommonUtils.formatString(title, R.string.tips_for_membership, null),
        App.currentActivity,
        BaseViewModelCheckMemberExecute(baseViewModel, controller)
      )
    } else {
      title = StringUtils.getString(R.string.dialog_present_subscription_title, *arrayOfNulls<Any>(0))
      message = CommonUtils.formatString(title, R.string.tips_for_membership, null)
      val containerContext = App.currentActivity
      PopupDialogManage.presentSubscriptionDialog(title, message, containerContext, BaseViewModelCheckMemberNavigate(controller))
    }
  } else {
    // withContext suspends until the posting work finishes, so checkUserState always runs after
    // it.
    withContext(Dispatchers.IO) {
      ButtonAddClickListener21_1_1_1(this_)
    }
    baseViewModel.checkUserState()
  }
}
