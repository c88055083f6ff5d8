/*
 * One Function1 class serves as several listeners of GroupingFragment, and the byte tag given at
 * construction chooses the behavior. Tags 0 to 9 are view click handlers: the clicked View is only
 * null-checked, and each tag starts its own job on the fragment. Tag 8 is gated by remaining
 * weekly usage and tag 9 by multi-select mode. Any other tag handles a new name typed into the
 * rename dialog: it receives a String and returns Boolean.TRUE, while the click tags return Unit.
 */
package club.miletor.android.filesystem.grouping;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.App;
import club.miletor.android.BaseViewModel;
import club.miletor.android.R;
import club.miletor.android.utils.PopupDialogManage;

import com.blankj.utilcode.util.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.CommonUtils;
import unnamed.StringFormatter;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class GroupingClickHandler implements Function1 {

    public final byte actionType;

    public final GroupingFragment fragment;

    public GroupingClickHandler(GroupingFragment groupingFragment, byte b) {
        this.actionType = b;
        this.fragment = groupingFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.actionType) {
            case 0:
                ((View) obj).getClass();
                // The view lifecycle scope cancels this job when the fragment's view is destroyed.
                // As with tag 7, the block is a GroupingFragment$buttonAddClickListener$14$1 built
                // with a null continuation.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment.getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new GroupingFragment$buttonAddClickListener$14$1(this.fragment, null));
                return Unit.INSTANCE;
            case 1:
                ((View) obj).getClass();
                // Tags 1 and 2 differ only in the suspend function they call.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment.getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> ButtonAddClickListener16_1Kt.ButtonAddClickListener16_1(this.fragment, c));
                return Unit.INSTANCE;
            case 2:
                ((View) obj).getClass();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment.getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> ButtonAddClickListener17_1Kt.ButtonAddClickListener17_1(this.fragment, c));
                return Unit.INSTANCE;
            case 3:
                ((View) obj).getClass();
                // Cases 3 to 5 tie their jobs to the group view model's scope instead of the view
                // lifecycle owner. Cases 6 and 7 pass Dispatchers.getMain() instead of the IO
                // scheduler.
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.fragment.getGroupViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> ButtonAddClickListener18_1Kt.ButtonAddClickListener18_1(this.fragment, c));
                return Unit.INSTANCE;
            case 4:
                ((View) obj).getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.fragment.getGroupViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> ButtonAddClickListener19_1Kt.ButtonAddClickListener19_1(this.fragment, c));
                return Unit.INSTANCE;
            case 5:
                ((View) obj).getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.fragment.getGroupViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> ButtonAddClickListener20_1Kt.ButtonAddClickListener20_1(this.fragment, c));
                return Unit.INSTANCE;
            case 6:
                ((View) obj).getClass();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment.getViewLifecycleOwner()), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, c) -> ButtonAddClickListener21_1Kt.ButtonAddClickListener21_1(this.fragment, c));
                return Unit.INSTANCE;
            case 7:
                ((View) obj).getClass();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment.getViewLifecycleOwner()), Dispatchers.getMain(), CoroutineStart.DEFAULT, new GroupingFragment$buttonAddClickListener$22$1(this.fragment, null));
                return Unit.INSTANCE;
            case 8:
                ((View) obj).getClass();
                BaseViewModel baseViewModel = this.fragment.getBaseViewModel();
                NavController navController = FragmentKt.findNavController(this.fragment);
                // As in the menu and drop callbacks, at least one use must be left this week.
                // Otherwise a limit_trigger event is logged and the subscription popup is shown.
                if (baseViewModel.getRemainingWeeklyUsage() >= 1) {
                    // This job uses StringFormatter.getLifecycleScope(fragment) rather than the
                    // view lifecycle owner's scope. checkUserState follows without waiting for it.
                    BuildersKt.launch(StringFormatter.getLifecycleScope(this.fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new GroupingFragment$buttonAddClickListener$23$1$1(this.fragment, null));
                    baseViewModel.checkUserState();
                } else {
                    CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                    String formatString = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                    CommonUtils.showPopupDialog(baseViewModel, navController, formatString, CommonUtils.formatString(formatString, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
                }
                return Unit.INSTANCE;
            case 9:
                ((View) obj).getClass();
                GroupViewModel groupViewModel = this.fragment.getGroupViewModel();
                // multiSelectFlow holds a MutableStateFlow, so two getValue calls are needed to
                // reach the Boolean. Outside multi-select mode the click does nothing.
                if ((Boolean) ((MutableStateFlow) groupViewModel.multiSelectFlow.getValue()).getValue()) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(groupViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> {
                        // run is called synchronously inside the IO job.
                        new InverseMultiSelectCardJob(groupViewModel).run();
                        return Unit.INSTANCE;
                    });
                }
                return Unit.INSTANCE;
            default:
                // The rename dialog's text arrives here as a String. Every path returns
                // Boolean.TRUE, including the two rejections that only show a toast.
                String str = (String) obj;
                str.getClass();
                if (str.length() == 0) {
                    PopupDialogManage.showToast(this.fragment.getString(R.string.group_rename_empty));
                    return Boolean.TRUE;
                } else if (str.equals(this.fragment.getGroupViewModel().getCarBagEntity().name)) {
                    PopupDialogManage.showToast(this.fragment.getString(R.string.group_card_bag_rename_equal_name));
                    return Boolean.TRUE;
                } else {
                    // A valid name is passed to the settingDialog job, which runs on IO in the
                    // group view model's scope.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this.fragment.getGroupViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new GroupingFragment$settingDialog$1$1$1$1$1(this.fragment, str, null));
                    return Boolean.TRUE;
                }
        }
    }
}
