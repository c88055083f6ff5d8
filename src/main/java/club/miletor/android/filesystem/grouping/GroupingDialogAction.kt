/*
 * Handles the confirm click of a grouping dialog and picks its work from a mode fixed by whichever
 * secondary constructor built it. Mode 1 reads the wheel's position and applies the chosen group
 * only when it differs from the current one. Mode 0 checks the weekly limit, starts loading the
 * card's back data and opens a second dialog sized to the given card view. In every case the
 * dialog that owns the click is dismissed at the end.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getThemeColor
import com.blankj.utilcode.util.StringUtils
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CommonUtils

/**
 * The primary constructor is private, so data always matches mode: an ArrayList of pairs for mode
 * 1 and a GroupCardData for mode 0.
 */
class GroupingDialogAction private constructor(
    private val mode: Byte,
    private val fragment: GroupingFragment,
    private val dialog: CustomDialog,
    private val data: Any,
    private val view: View
) : ((View) -> Unit) {

    override fun invoke(v: View) {
        when (mode) {
            1.toByte() -> {
                @Suppress("UNCHECKED_CAST")
                val list = data as ArrayList<Pair<Long?, String>>
                val wheelView = view.findViewById<WheelView>(R.id.wheel_view)
                // currentPosition indexes this list, so the wheel must show the same entries in
                // the same order. The chosen id may be null.
                val groupId = list[wheelView.currentPosition].first
                // Picking the group that is already selected skips the update, and the dialog is
                // still dismissed below.
                if (groupId != fragment.groupViewModel.getSelectData().value.selectGroupId) {
                    fragment.lifecycleScope.launch {
                        selectGroupDelayed(fragment, groupId)
                    }
                }
            }
            else -> {
                // This cast statement smart-casts data to GroupCardData for the rest of the block.
                data as GroupingRVAdapter.GroupCardData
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
                    val cardId = data.cardData.cardId
                    // The back text is drawn 2 units larger than the stored size, so 16 becomes 18f.
                    val unitSize = fragment.groupViewModel.carBagEntity.cardBackTextSize.size + 2f
                    // The width and height come from the view given at construction, not from the
                    // clicked view v.
                    val viewWidth = view.width
                    val viewHeight = view.height
                    fragment.groupViewModel.apply {
                        // initCardBackData runs on IO and is not awaited, so the back dialog can
                        // appear before loading finishes.
                        viewModelScope.launch(Dispatchers.IO) {
                            initCardBackData(cardId)
                        }
                    }
                    val backDialog = CustomDialog.build()
                    // The new dialog is passed a reference to itself, so its bound view can act on
                    // it.
                    backDialog.setCustomView(
                        BackTipsDialogOnBind(
                            selectedTextSize = unitSize,
                            fragment = fragment,
                            cardWidth = viewWidth,
                            cardHeight = viewHeight,
                            dialog = backDialog
                        )
                    )
                    backDialog.setDialogLifecycleCallback(BackTipsDialogCallback(fragment))
                    backDialog.setMaskColor(fragment.requireContext().getThemeColor(R.attr.colorDialogMask))
                    backDialog.show()
                    viewModel.checkUserState()
                }
            }
        }
        // This runs after every branch, including when the limit popup was shown instead.
        dialog.dismiss()
    }

    // Mode 0: open the card back settings dialog for a card.
    constructor(
        fragment: GroupingFragment,
        dialog: CustomDialog,
        data: GroupingRVAdapter.GroupCardData,
        view: View
    ) : this(0, fragment, dialog, data, view)

    // Mode 1: apply the group picked on the wheel.
    constructor(
        data: ArrayList<Pair<Long?, String>>,
        view: View,
        dialog: CustomDialog,
        fragment: GroupingFragment
    ) : this(1, fragment, dialog, data, view)

}
