/*
 * Gates card creation for a stored id behind a weekly free-use count. When invoked, it gets the
 * fragment's view model and nav controller. With at least one use left, it launches card creation
 * on the main dispatcher in the block view model's scope and then asks the view model to recheck
 * the user state. Otherwise it logs a limit event and shows the subscription popup dialog.
 */
package club.miletor.android.blocks.amdt;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.App;
import club.miletor.android.BaseViewModel;
import club.miletor.android.R;

import com.blankj.utilcode.util.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

import unnamed.CommonUtils;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class CardAmdtSubscriptionGateAction implements Function0<Unit> {
    public final CardAmdtFragment fragment;
    /**
     * Id passed to createAmdtCard, fixed at construction so every invocation acts on the same
     * item.
     */
    public final long id;

    public CardAmdtSubscriptionGateAction(CardAmdtFragment cardAmdtFragment, long j) {
        this.fragment = cardAmdtFragment;
        this.id = j;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        CardAmdtFragment cardAmdtFragment = this.fragment;
        BaseViewModel viewModel = cardAmdtFragment.getViewModel();
        NavController navController = FragmentKt.findNavController(cardAmdtFragment);
        // Run the action while free uses remain, otherwise offer the subscription
        if (viewModel.getRemainingWeeklyUsage() >= 1) {
            long j = this.id;
            BuildersKt.launch(ViewModelKt.getViewModelScope(cardAmdtFragment.getBlockViewModel()), Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> cardAmdtFragment.createAmdtCard(j, c));
            // Runs as soon as the launch is queued, not after createAmdtCard finishes, because
            // launch returns at once.
            viewModel.checkUserState();
        } else {
            CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
            // The same title is shown as the dialog title and is also formatted into the run-out
            // message text.
            String title = StringUtils.getString(R.string.dialog_present_subscription_title, null);
            CommonUtils.showPopupDialog(viewModel, navController, title, CommonUtils.formatString(title, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
        }
        return Unit.INSTANCE;
    }
}
