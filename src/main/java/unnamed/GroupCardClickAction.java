/*
 * Handles a click inside a group card's dialog by acting on the card held in data through the
 * owning GroupingFragment. The work done at once is limited to reading the card id, checking the
 * view model's remaining weekly usage, or asking the group view model to delete. The deferred
 * actions are queued on the fragment's root view, so they run later on that view's message queue.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.App;
import club.miletor.android.BaseViewModel;
import club.miletor.android.R;
import club.miletor.android.filesystem.grouping.GroupingDeferredAction;
import club.miletor.android.filesystem.grouping.GroupingFragment;
import club.miletor.android.filesystem.grouping.GroupingRVAdapter;

import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Click action for a group card's dialog. Kind 0 posts deferred action 2, kind 1 posts deferred
 * action 3 within the weekly limit, and any other kind deletes the card at once. Every path
 * dismisses the dialog.
 */
public final class GroupCardClickAction implements Function1<View, Unit> {
    public final byte kind;
    public final GroupingFragment fragment;
    public final GroupingRVAdapter.GroupCardData data;
    public final CustomDialog dialog;

    public GroupCardClickAction(byte kind, GroupingFragment fragment, GroupingRVAdapter.GroupCardData data, CustomDialog dialog) {
        this.kind = kind;
        this.fragment = fragment;
        this.data = data;
        this.dialog = dialog;
    }

    /**
     * Shortcut for the weekly-limited action: kind is fixed to 1.
     */
    public GroupCardClickAction(GroupingFragment fragment, GroupingRVAdapter.GroupCardData data, CustomDialog dialog) {
        this.kind = 1;
        this.fragment = fragment;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final Unit invoke(View obj) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        CustomDialog customDialog = this.dialog;
        GroupingRVAdapter.GroupCardData groupCardData = this.data;
        GroupingFragment groupingFragment = this.fragment;
        switch (kind) {
            case 0:
                // The list always holds this card's single id.
                ArrayList groupIds = CollectionsKt.arrayListOf(groupCardData.getCardData().getCardId());
                if (!groupIds.isEmpty()) {
                    View rootView = groupingFragment.getView();
                    // With no view, for example once the fragment's view has been destroyed, the
                    // action is silently skipped.
                    if (rootView != null) {
                        rootView.post(new GroupingDeferredAction(groupingFragment, groupIds, (byte) 2));
                    }
                }
                customDialog.dismiss();
                return unit;
            case 1:
                BaseViewModel viewModel = groupingFragment.getBaseViewModel();
                // Looked up before the usage check, so a fragment without a NavController makes
                // findNavController throw IllegalStateException even when usage remains.
                NavController navController = FragmentKt.findNavController(groupingFragment);
                // At least one use left this week is required; 0 or below shows the subscription
                // dialog instead and queues nothing.
                if (viewModel.getRemainingWeeklyUsage() >= 1) {
                    List groupIdList = CollectionsKt.listOf(groupCardData.getCardData().getCardId());
                    if (!groupIdList.isEmpty()) {
                        View fragmentView = groupingFragment.getView();
                        if (fragmentView != null) {
                            fragmentView.post(new GroupingDeferredAction(groupingFragment, groupIdList, (byte) 3));
                        }
                    }
                    // Called only after the action is queued, on the allowed path.
                    viewModel.checkUserState();
                } else {
                    Lazy lazy = App.jsonLazy;
                    // The limit path records an analytics event and then shows a popup with the
                    // subscription title and the formatted run-out text, passing the current
                    // activity.
                    CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                    String title = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                    CommonUtils.showPopupDialog(viewModel, navController, title, CommonUtils.formatString(title, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
                }
                customDialog.dismiss();
                return unit;
            default:
                // Deletes by the whole card data object rather than by id, and does so directly
                // instead of posting to the view.
                groupingFragment.getGroupViewModel().deleteCards(CollectionsKt.listOf(groupCardData));
                customDialog.dismiss();
                return unit;
        }
    }
}
