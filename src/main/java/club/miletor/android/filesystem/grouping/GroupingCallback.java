/*
 * Runs after the user confirms a dialog, doing one of two jobs picked by a byte tag. Its two
 * untyped arguments take types that depend on that tag. Tag 0 merges groups for a
 * GroupFilterAndGroupFragment, given a BindingAdapter and a view holder. Any other tag applies a
 * drop on a GroupingFragment, given a Long target id and a Pair, but only while weekly usage
 * remains. Without remaining usage it reports the limit and shows the subscription popup.
 */
package club.miletor.android.filesystem.grouping;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.App;
import club.miletor.android.BaseViewModel;
import club.miletor.android.R;

import com.blankj.utilcode.util.StringUtils;
import com.drake.brv.BindingAdapter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

import unnamed.CommonUtils;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class GroupingCallback implements Function0 {

    public final byte actionType;
    public final Fragment fragment;
    public final Object firstArg;
    public final Object secondArg;

    public GroupingCallback(Fragment fragment, Object obj, Object obj2, byte b) {
        this.actionType = b;
        this.fragment = fragment;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public final Object invoke() {
        // If the tag and the argument types do not match, the casts below throw
        // ClassCastException.
        switch (this.actionType) {
            default:
                GroupingFragment groupingFragment = (GroupingFragment) this.fragment;
                Long dragTargetId = (Long) this.firstArg;
                Pair pair = (Pair) this.secondArg;
                BaseViewModel baseViewModel = groupingFragment.getBaseViewModel();
                NavController navController = FragmentKt.findNavController(groupingFragment);
                // Usage is checked at the moment the dialog is confirmed, not when it was opened.
                if (baseViewModel.getRemainingWeeklyUsage() >= 1) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(groupingFragment.getGroupViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> groupingFragment.getGroupViewModel().onDrag(groupingFragment, dragTargetId, pair, null, c));
                    // checkUserState does not wait for onDrag, which receives null as its fourth
                    // argument.
                    baseViewModel.checkUserState();
                } else {
                    CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                    String formatString = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                    CommonUtils.showPopupDialog(baseViewModel, navController, formatString, CommonUtils.formatString(formatString, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
                }
                return Unit.INSTANCE;
            case 0:
                GroupFilterAndGroupFragment groupFilterAndGroupFragment = (GroupFilterAndGroupFragment) this.fragment;
                BindingAdapter bindingAdapter = (BindingAdapter) this.firstArg;
                BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) this.secondArg;
                // The merge action is constructed on the IO dispatcher, after invoke has already
                // returned.
                BuildersKt.launch(ViewModelKt.getViewModelScope(groupFilterAndGroupFragment.getGroupViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new GroupAdapterMergeAction(groupFilterAndGroupFragment, bindingAdapter, holder).invokeMerge(c));
                return Unit.INSTANCE;

        }
    }
}
