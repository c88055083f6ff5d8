/*
 * Routes an incoming Intent to MainActivity's share, import, login or payment handling, and
 * records the return ids it has already handled in baseViewModel.pendingBlocks. A non-zero return
 * id that is not yet in that list is recorded, then dispatched by action and MIME type. Any other
 * action falls through to the WeChat login code and payment-state extras. Only when the return id
 * is zero or already recorded is the pack-card widget extra read, which launches
 * pocketDocumentTask on IO. The result is Unit after a dispatch, the launched Job for a widget, or
 * null when nothing applied.
 */
package club.miletor.android

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.widget.packWidget.PackCardWidget
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CommonUtils

fun MainActivity.resSharedOtherAppsTask(intent: Intent, resultIntent: Intent): Any? {
    val returnKey = getString(R.string.return_intent_key)
    val returnIdEx = intent.getLongExtra(returnKey, 0L)
    // 每个返回ID只处理一次分享内容，已处理过的只检查小部件信息
    if (returnIdEx != 0L){
        val allItems = baseViewModel.pendingBlocks
        // This is a linear scan of the recorded ids. The id is added before dispatch, so an intent
        // that is dropped below (user state not effective, or no type matched) still counts as
        // handled, and a repeat goes to the widget check instead.
        if (!allItems.any { it == returnIdEx }){
            resultIntent.removeExtra(getString(R.string.return_intent_key))
            allItems.add(returnIdEx)
            // Every path inside this when returns Unit, so for a new return id the widget check
            // after this block is never reached.
            when (intent.action) {
                Intent.ACTION_VIEW -> {
                    // isEffective must be exactly true; false or null skips every handler and the
                    // branch just returns Unit.
                    if (baseViewModel.userState.value.isEffective == true){
                        // text/plain is compared exactly while the other types use contains, and
                        // the first matching check in this order wins; for example "text/plain;
                        // charset=utf-8" matches none of these checks.
                        if ("text/plain" == intent.type){
                            handleSendIntent(intent, false)
                            return Unit
                        }
                        if (intent.type?.contains("image/") == true){
                            // The two flags differ by action: (true, false) for VIEW, (false,
                            // true) for SEND_MULTIPLE and (true, true) for SEND.
                            handleImageIntent(intent, true, false)
                            return Unit
                        }
                        if (intent.type?.contains("audio/") == true){
                            handleAudioIntent(intent, true, false)
                            return Unit
                        }
                        if (intent.type?.contains("application/vnd.openxmlformats-officedocument.wordprocessingml.document") == true){
                            handleWordIntent(intent, true, false)
                            return Unit
                        }
                        if (intent.type?.contains("application/zip") == true){
                            val viewModel = baseViewModel
                            val navController = this.findNavController(binding.navHostFragment.id)
                            // Zip import is blocked when either counter is below 1, for example
                            // weekly 3 and daily 0. In that case an analytics event is reported
                            // and the subscription popup is shown instead of importing.
                            if (viewModel.remainingWeeklyUsage < 1 || viewModel.remainingDailyUsage < 1) {
                                CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "function", "limit_trigger")
                                val dialogTitle = StringUtils.getString(R.string.dialog_present_subscription_title)
                                CommonUtils.showPopupDialog(
                                    viewModel,
                                    navController,
                                    dialogTitle,
                                    CommonUtils.formatString(dialogTitle, R.string.free_run_out_text, null),
                                    App.currentActivity
                                )
                                return Unit
                            }
                            // With no data Uri nothing is imported, but checkUserState still runs.
                            intent.data?.let {
                                baseViewModel.importFile(
                                    BaseViewModel.ImportType.CARD_BAG_TYPE,
                                    filePaths = listOf(it),
                                    onCardBag = ImportItemsHandler(this, 5)
                                )
                            }
                            viewModel.checkUserState()
                            return Unit
                        }
                        if (intent.type?.contains("application/pdf") == true){
                            handlePdfIntent(intent, false)
                            return Unit
                        }
                    }
                    return Unit
                }
                // SEND_MULTIPLE handles only image, audio and Word types; text and PDF are not
                // checked here.
                Intent.ACTION_SEND_MULTIPLE -> {
                    if (baseViewModel.userState.value.isEffective == true){
                        if (intent.type?.contains("image/") == true){
                            handleImageIntent(intent, false, true)
                            return Unit
                        }
                        if (intent.type?.contains("audio/") == true){
                            handleAudioIntent(intent, false, true)
                            return Unit
                        }
                        if (intent.type?.contains("application/vnd.openxmlformats-officedocument.wordprocessingml.document") == true){
                            handleWordIntent(intent, false, true)
                            return Unit
                        }
                    }
                    return Unit
                }
                Intent.ACTION_SEND -> {
                    if (baseViewModel.userState.value.isEffective == true){
                        if ("text/plain" == intent.type){
                            handleSendIntent(intent, true)
                            return Unit
                        }
                        if (intent.type?.contains("image/") == true){
                            handleImageIntent(intent, true, true)
                            return Unit
                        }
                        if (intent.type?.contains("audio/") == true){
                            handleAudioIntent(intent, true, true)
                            return Unit
                        }
                        if (intent.type?.contains("application/vnd.openxmlformats-officedocument.wordprocessingml.document") == true){
                            handleWordIntent(intent, true, true)
                            return Unit
                        }
                        if (intent.type?.contains("application/pdf") == true){
                            handlePdfIntent(intent, true)
                            return Unit
                        }
                    }
                    return Unit
                }
            }
            // This is reached only for actions other than VIEW, SEND and SEND_MULTIPLE, including
            // a null action; null extras skip both the login and payment steps.
            intent.extras?.apply {
                getString("code")?.let {
                    baseViewModel.viewModelScope.launch(Dispatchers.Main) {
                        weChatLoginDialog(it)
                    }
                }
                // An absent weChatPlayState reads as 1 and lands in else, which only dismisses the
                // wait dialog. A value of 0 leaves the dialog open for weChatPaymentSuccessTask to
                // dismiss after the delayed check.
                when(getInt("weChatPlayState", 1)) {
                    -1-> {
                        PopupDialogManage.showToast(getString(R.string.failure_payment_tips))
                        dismissWaitDialog()
                    }
                    -2-> {
                        PopupDialogManage.showToast(getString(R.string.cancel_payment_tips))
                        dismissWaitDialog()
                    }
                    0-> {
                        lifecycleScope.launch(Dispatchers.IO) {
                            weChatPaymentDelayTask()
                        }
                    }
                    else-> {
                        dismissWaitDialog()
                    }
                }
            }
            return Unit
        }
    }
    val memorizationWidgetIdKey = PackCardWidget.memorizationWidgetIdKey
    // 是否携带了包卡小部件ID信息
    val witdgetId = intent.getLongExtra(memorizationWidgetIdKey.name, 0L).takeIf { 
        it > 0L
    }
    witdgetId?.let { 
        val memorizationCardCountKey = PackCardWidget.memorizationCardCountKey 
        // A missing count reads as 0 and is passed to pocketDocumentTask as its requestCode.
        val cardCount = intent.getIntExtra(memorizationCardCountKey.name, 0)
        resultIntent.removeExtra(memorizationWidgetIdKey.name)
        resultIntent.removeExtra(memorizationCardCountKey.name)
        // Returns the launched Job; pocketDocumentTask switches to Main only when it finds a
        // record.
        return lifecycleScope.launch(Dispatchers.IO) {
            pocketDocumentTask(it, cardCount)
        }
    }
    // null means the return id was zero or already recorded and no positive widget id was present.
    return null
}
