/*
 * A no-argument action whose mode selects both the fragment type and the job. Mode 0 on a
 * BrowseCardFragment either starts sendRecordCard or shows the subscription popup. Mode 1 replaces
 * a CardAnnotationDialog's annotations with an empty list. Any other mode runs
 * applyMemoryRecordUpdate for a CardMemoryRecordDialog. Each job runs on Dispatchers.IO in the
 * matching view model's scope, and a fragment of the wrong type fails the cast.
 */
package club.miletor.android.filesystem.card;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.App;
import club.miletor.android.BaseViewModel;
import club.miletor.android.R;

import com.blankj.utilcode.util.StringUtils;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import unnamed.CommonUtils;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CardFragmentTask implements Function0 {
    public final byte mode;
    public final Fragment fragment;

    public CardFragmentTask(Fragment fragment, byte b) {
        this.mode = b;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(){
        Lazy lazy;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                BrowseCardFragment browseCardFragment = (BrowseCardFragment) this.fragment;
                BaseViewModel viewModel = browseCardFragment.getAppViewModel();
                NavController navController = FragmentKt.findNavController(browseCardFragment);

                // The task runs only when getRemainingWeeklyUsage() is at least 1. A count of 0 or below
                // shows the subscription popup instead and consumes nothing.
                if (viewModel.getRemainingWeeklyUsage() >= 1) {
                    CoroutineScope browseScope = ViewModelKt.getViewModelScope(browseCardFragment.getBrowseViewModel());
                    CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
                    // The task is launched in the browse view model's scope rather than the app
                    // view model's.
                    BuildersKt.launch(browseScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> browseCardFragment.sendRecordCard(c));
                    // checkUserState is called right after launch, without waiting for
                    // sendRecordCard to finish.
                    viewModel.checkUserState();
                } else {
                    lazy = App.jsonLazy;
                    // The limit event is reported before the popup is built and shown.
                    CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                    String string = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                    // The popup message is built from the subscription title together with the
                    // free_run_out_text resource.
                    String string2 = CommonUtils.formatString(string, R.string.free_run_out_text, null);
                    CommonUtils.showPopupDialog(viewModel, navController, string, string2, App.Companion.getCurrentActivity());
                }
                return Unit.INSTANCE;
            case 1:
                CardAnnotationDialog browseCardDialog = (CardAnnotationDialog) this.fragment;

                CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(browseCardDialog.getViewModel());
                // Clearing uses the same saveAnnotations call as adding and deleting, here with an
                // empty list.
                BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (clearScope, c) -> browseCardDialog.saveAnnotations(CollectionsKt.emptyList(), c));

                return unit;
            default:
                CardMemoryRecordDialog cardMemoryRecordDialog = (CardMemoryRecordDialog) this.fragment;

                Object value3 = cardMemoryRecordDialog.getViewModel();

                // The view model is cast to CardMemoryRecordViewModel to get its scope.
                CoroutineScope scope = ViewModelKt.getViewModelScope((CardMemoryRecordDialog.CardMemoryRecordViewModel) value3);

                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (recordScope, c) -> cardMemoryRecordDialog.applyMemoryRecordUpdate(c));
                return unit;
        }
    }
}
