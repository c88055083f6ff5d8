/*
 * Turns one tapped menu item into one card bag operation. invoke switches on the item id and shows
 * a dialog, navigates, or starts background work on the fragment, reading the bag's id and card
 * count once at the start. Long work runs on Dispatchers.IO, mostly in the card bag view model's
 * scope, while confirmation dialogs are given an action object such as DeleteCardBagAction or
 * CardBagSetAction. Paid features first check the member state or the remaining weekly usage, and
 * the allowed path then calls checkUserState. Both export items read a saved tree URI on IO and
 * fall back to a directory picker when it is missing.
 */
package club.miletor.android.filesystem.card_bag

import android.net.Uri
import android.view.MenuItem
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.BaseViewModelCheckMemberExecute
import club.miletor.android.BaseViewModelCheckMemberNavigate
import club.miletor.android.R
import club.miletor.android.filesystem.domain.HomeFragmentDirections
import club.miletor.android.getThemeColor
import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.StringUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CommonUtils
import unnamed.UiUtils

/**
 * Implementing () -> Unit lets the action be passed as a plain no-argument callback. item picks
 * the branch, fragment supplies the scopes, view models and launchers, and cardBag is the bag
 * being acted on.
 */
class CardBagMenuAction(private val item: MenuItem, private val fragment: PackageManagePagerFragment, private val cardBag: CardBagViewData) : () -> Unit {

    override fun invoke() {
        // These are read once here, so every branch uses the values the bag held when the menu was
        // used.
        val cardCount = cardBag.cardCount
        val cardBagId = cardBag.cardBagId
        when (item.itemId) {
            R.id.addWidget -> {
                val dialog = CustomDialog.build()
                // The dialog cannot be cancelled, so closing it is left to WidgetDialogBindView,
                // which receives the dialog along with the fragment and the bag id.
                dialog.setCustomView(WidgetDialogBindView(dialog, fragment, cardBagId))
                dialog.setAlign(CustomDialog.ALIGN.CENTER)
                dialog.setCancelable(false)
                dialog.setMaskColor(fragment.requireContext().getThemeColor(R.attr.colorDialogMask))
                dialog.show()
            }
            R.id.copyCardBag -> {
                // Because it is launched in viewModelScope, the copy keeps running after the
                // fragment's view is gone and is cancelled only when the view model is cleared.
                fragment.cardBagViewModel.viewModelScope.launch(Dispatchers.IO) { fragment.copyCardBagToTarget(cardBag) }
            }
            R.id.defaultCardBag -> {
                fragment.cardBagViewModel.viewModelScope.launch(Dispatchers.IO) { fragment.applyCardBagChange(cardBag) }
            }
            R.id.deleteCardBag -> {
                // Fragment.getString throws IllegalStateException when the fragment is detached;
                // that exception is caught, and the delete prompt is then not shown.
                try {
                    PopupDialogManage.showAlertDialogOptional(
                        fragment.getString(R.string.delete_text),
                        fragment.getString(R.string.card_bag_delete_hint),
                        null, DeleteCardBagAction(fragment, cardBagId)
                    )
                } catch (e: IllegalStateException) {
                }
            }
            R.id.deleteCardBagCover -> fragment.run {
                // CardBagSetAction gets 0 here, while the merge and cross-merge items pass 1 and
                // 2, so this integer selects the operation the confirmation carries out.
                PopupDialogManage.showAlertDialogOptional(
                    getString(R.string.important_text),
                    getString(R.string.delete_card_bag_cover_tips),
                    null, CardBagSetAction(this, cardBag, 0)
                )
            }
            R.id.exportCardBag -> {
                // This is set before either branch, so cardBagNow already names this bag whether
                // the export starts at once or the directory picker opens.
                fragment.cardBagViewModel.cardBagNow = cardBagId
                // The saved URI is read on IO before the branch is chosen on the main thread.
                fragment.lifecycleScope.launch {
                    val cardBagUri = withContext(Dispatchers.IO) {
                        // The URI is kept only if it is non-empty and DocumentFile reports the
                        // tree as existing. A null DocumentFile counts as missing, because null ==
                        // true is false.
                        ExportCardBagUriAction(fragment)()?.takeIf { it.isNotEmpty() && DocumentFile.fromTreeUri(App.appContext, Uri.parse(it))?.exists() == true }
                    }
                    if (cardBagUri != null) {
                        // The export is handed to viewModelScope so that it is not cancelled with
                        // lifecycleScope when the fragment is destroyed.
                        fragment.cardBagViewModel.viewModelScope.launch(Dispatchers.IO) { fragment.exportCardBagFile(cardBag, cardBagUri) }
                    } else fragment.importDirectoryLauncher?.launch(Uri.parse("content://com.android.externalstorage.documents"))
                }
            }
            R.id.exportPdfCardBag -> fragment.run {
                val viewModel = baseViewModel
                val navController = findNavController()
                // Member state has three values: null shows the subscription prompt with
                // BaseViewModelCheckMemberNavigate and sends no analytics event, false sends it and uses
                // BaseViewModelCheckMemberExecute.
                when (viewModel.userState.value.isMemberUser) {
                    true -> {
                        // exportPdfFromUri receives no bag argument, so on this path the bag's id
                        // is recorded only in cardBagNow.
                        cardBagViewModel.cardBagNow = cardBagId
                        // The saved PDF location is read on IO, as for the card bag export above.
                        lifecycleScope.launch {
                            val pdfUri = withContext(Dispatchers.IO) {
                                fragment.pdfSaveUri()?.takeIf { it.isNotEmpty() && DocumentFile.fromTreeUri(App.appContext, Uri.parse(it))?.exists() == true }
                            }
                            if (pdfUri != null)
                                cardBagViewModel.viewModelScope.launch(Dispatchers.IO) { fragment.exportPdfFromUri(pdfUri) }
                            else exportDirectoryLauncher?.launch(Uri.parse("content://com.android.externalstorage.documents"))
                        }
                        // This runs as soon as launch returns, without waiting for the URI lookup
                        // or the export to finish.
                        viewModel.checkUserState()
                    }
                    false -> {
                        CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "function", "limit_trigger")
                        val title = StringUtils.getString(R.string.dialog_present_subscription_title)
                        PopupDialogManage.presentSubscriptionDialog(
                            title, CommonUtils.formatString(title, R.string.tips_for_membership, null),
                            App.currentActivity, BaseViewModelCheckMemberExecute(viewModel, navController)
                        )
                    }
                    null -> {
                        val title = StringUtils.getString(R.string.dialog_present_subscription_title)
                        PopupDialogManage.presentSubscriptionDialog(
                            title, CommonUtils.formatString(title, R.string.tips_for_membership, null),
                            App.currentActivity, BaseViewModelCheckMemberNavigate(navController)
                        )
                    }
                }
            }
            R.id.mergeCardBag -> fragment.run {
                val navController = findNavController()
                // With 0 uses left the else path runs. With 1 or more left the confirmation opens,
                // and checkUserState runs right after the dialog call returns, not after the user
                // confirms.
                if (baseViewModel.remainingWeeklyUsage >= 1) {
                    PopupDialogManage.showAlertDialogOptional(
                        getString(R.string.important_text),
                        getString(R.string.merge_card_bag_tips),
                        null, CardBagSetAction(this, cardBag, 1)
                    )
                    baseViewModel.checkUserState()
                }
                else {
                    // When the limit is reached, the analytics event is sent and showPopupDialog
                    // offers a subscription with the free_run_out_text message instead of
                    // tips_for_membership.
                    CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "function", "limit_trigger")
                    val title = StringUtils.getString(R.string.dialog_present_subscription_title)
                    CommonUtils.showPopupDialog(baseViewModel, navController, title, CommonUtils.formatString(title, R.string.free_run_out_text, null), App.currentActivity)
                }
            }
            R.id.merge_card_bag_with_card_bag -> fragment.run {
                // If the fragment has no view, nothing runs. Otherwise MergeCardBagRunnable is
                // queued on the view's thread and runs after the current menu handling ends.
                view?.post(MergeCardBagRunnable(this, cardBagId))
            }
            R.id.merge_card_bag_with_card_cross -> fragment.run {
                val navController = findNavController()
                // This uses the same weekly-usage check and fallback as the merge item above, with
                // a different prompt text and mode 2.
                if (baseViewModel.remainingWeeklyUsage >= 1) {
                    PopupDialogManage.showAlertDialogOptional(
                        getString(R.string.important_text),
                        getString(R.string.merge_cross_card_bag_tips),
                        null, CardBagSetAction(this, cardBag, 2)
                    )
                    baseViewModel.checkUserState()
                }
                else {
                    CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "function", "limit_trigger")
                    val title = StringUtils.getString(R.string.dialog_present_subscription_title)
                    CommonUtils.showPopupDialog(baseViewModel, navController, title, CommonUtils.formatString(title, R.string.free_run_out_text, null), App.currentActivity)
                }
            }
            R.id.moveCardBag -> {
                try {
                    // The move uses the view lifecycle scope, so it is cancelled when the
                    // fragment's view is destroyed. viewLifecycleOwner throws
                    // IllegalStateException when no view exists, and the move is then skipped.
                    fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { moveCardBagWork(fragment, cardBag) }
                } catch (e: IllegalStateException) {
                }
            }
            R.id.rapidAccessCardBag -> {
                fragment.cardBagViewModel.viewModelScope.launch(Dispatchers.IO) { fragment.checkCardBagInUse(cardBag) }
            }
            R.id.renameCardBag -> {
                PopupDialogManage.showInputDialog(
                    fragment.getString(R.string.rename_text), cardBag.cardBagName,
                    null, null, CardBagNameValidator(fragment, cardBag, 0)
                )
            }
            R.id.shareCardBag -> fragment.run {
                findNavController()
                val userState = baseViewModel.userState.value
                // Sharing requires membership. Both false and null show the same toast, with no
                // analytics event or subscription dialog, unlike the PDF and share market items.
                when (userState.isMemberUser) {
                    true -> {
                        cardBagViewModel.viewModelScope.launch(Dispatchers.IO) { fragment.shareCardBagFile(cardBag) }
                        baseViewModel.checkUserState()
                    }
                    false, null -> UiUtils.showFormattedToast(R.string.user_open_member_tips)
                }
            }
            R.id.shareMark -> fragment.run {
                val viewModel = baseViewModel
                val navController = findNavController()
                when (viewModel.userState.value.isMemberUser) {
                    true -> {
                        // With 4 cards the minimum-count tip is shown; with 5 or more the share
                        // market opens.
                        when (cardCount < 5) {
                            true -> PopupDialogManage.showToast(getString(R.string.public_card_bag_count_min_tips))
                            false -> findNavController().let { navController ->
                                if (navController.currentDestination?.id == R.id.homeFragment)
                                    navController.navigate(
                                        HomeFragmentDirections.actionHomeToShareMarket(cardBagId, cardCount.toLong())
                                    )
                            }
                        }
                        // This runs in both card-count cases, including when only the tip was
                        // shown.
                        viewModel.checkUserState()
                    }
                    false -> {
                        CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "function", "limit_trigger")
                        val title = StringUtils.getString(R.string.dialog_present_subscription_title)
                        PopupDialogManage.presentSubscriptionDialog(
                            title, CommonUtils.formatString(title, R.string.tips_for_membership, null),
                            App.currentActivity, BaseViewModelCheckMemberExecute(viewModel, navController)
                        )
                    }
                    null -> {
                        val title = StringUtils.getString(R.string.dialog_present_subscription_title)
                        PopupDialogManage.presentSubscriptionDialog(
                            title, CommonUtils.formatString(title, R.string.tips_for_membership, null),
                            App.currentActivity, BaseViewModelCheckMemberNavigate(navController)
                        )
                    }
                }
            }
            R.id.testCardBag -> {
                fragment.cardBagViewModel.viewModelScope.launch(Dispatchers.IO) { fragment.prepareCardBagTest(cardBag) }
            }
        }
    }
}
