/*
 * Runs on the main thread after payment: shows a success toast, reports payment_success only when
 * isMemberUser is false or null, then dismisses the wait dialog.
 */
package club.miletor.android

import club.miletor.android.utils.PopupDialogManage
import unnamed.CommonUtils

fun MainActivity.weChatPaymentSuccessTask() {
    PopupDialogManage.showToast(
        getString(
            R.string.successful_payment_tips
        )
    )
    if (baseViewModel.userState.value.isMemberUser != true){
        CommonUtils.reportAnalyticsEvent(App.appContext, "mode", "weChat", "payment_success")
    }
    dismissWaitDialog()
}
