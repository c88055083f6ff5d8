/*
 * Turns a view click in the select dialog into background work chosen by a mode byte given at
 * construction. Mode 0 first checks the remaining weekly usage on the base view model, then either
 * starts the link job in the select view model's scope or shows the limit popup. The default
 * branch starts the view-data load in the view lifecycle scope. Both kinds of job run on the IO
 * dispatcher.
 */
package club.miletor.android.filesystem;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.App;
import club.miletor.android.BaseViewModel;
import club.miletor.android.R;

import com.blankj.utilcode.util.StringUtils;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

import unnamed.CommonUtils;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click handler of {@link SelectDialogFragment}; mode 0 runs the selection if usage remains,
 * otherwise the subscription dialog is shown. Any other mode launches the view switch job.
 */
public final class SelectDialogActionHandler implements Function1 {
  public final SelectDialogFragment fragment;
  /**
   * Only 0 is handled specially; every other value takes the default branch.
   */
  public final byte mode;

  @Override
  public final Object invoke(Object o) {
    View view = (View) o;
    switch (this.mode) {
      case 0: {
        view.getClass();
        SelectDialogFragment dialog = fragment;
        BaseViewModel viewModel = dialog.getViewModel();
        NavController navigationController = FragmentKt.findNavController(dialog);
        // Example: a remaining usage of 1 still allows the link, while 0 or a negative value goes
        // to the limit branch.
        if (viewModel.getRemainingWeeklyUsage() >= 1) {
          long firstId = dialog.getNavArgs().getCardId();
          // AddCardLinkAction receives the group id first and the card id second, in that order.
          long secondId = dialog.getNavArgs().getGroupId();
          BuildersKt.launch(ViewModelKt.getViewModelScope(dialog.getSelectViewMode()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new AddCardLinkAction(dialog, secondId, firstId).run(c));
          // checkUserState runs right after the launch, without waiting for the link job to
          // finish.
          viewModel.checkUserState();
        } else {
          Lazy json = App.jsonLazy;
          // Records a limit_trigger analytics event before the subscription popup is shown.
          CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
          String title = StringUtils.getString(R.string.dialog_present_subscription_title, null);
          CommonUtils.showPopupDialog(viewModel, navigationController, title, CommonUtils.formatString(title, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
        }
        return Unit.INSTANCE;
      }
      default: {
        view.getClass();
        SelectDialogFragment dialog = fragment;
        // This job uses the view lifecycle scope, so it is cancelled when the dialog's view is
        // destroyed; the clicked view is handed to LoadViewDataAction.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(dialog.getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new LoadViewDataAction(dialog, view).run(c));
        return Unit.INSTANCE;
      }
    }
  }

  public SelectDialogActionHandler(SelectDialogFragment fragment, byte mode) {
    this.mode = mode;
    this.fragment = fragment;
  }
}
