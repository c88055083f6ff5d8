/*
 * Handles a button press in a dialog shown by the home fragment: invoke ignores its argument,
 * switches on the mode fixed at construction and always returns Unit. Mode 0 records a start
 * event, dismisses the dialog, refreshes the fragment and starts background work in the domain
 * view model's scope on the IO scheduler. Mode 1 checks the remaining weekly uses: with one or
 * more it starts adding a card, otherwise it reports the limit and shows the subscription popup,
 * and it dismisses the dialog either way. Any other mode acts only while the home fragment is the
 * current navigation destination.
 */
package club.miletor.android.filesystem.domain;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.App;
import club.miletor.android.BaseViewModel;
import club.miletor.android.R;

import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

import unnamed.CommonUtils;

public final class HomeDialogClickAction implements Function1 {
    public final byte mode;
    public final CustomDialog dialog;
    public final HomeFragment fragment;

    public HomeDialogClickAction(HomeFragment fragment, CustomDialog dialog) {
        // The two-argument constructor always gives mode 0; every other mode needs the
        // three-argument form.
        this.mode = 0;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    public HomeDialogClickAction(HomeFragment fragment, CustomDialog dialog, byte b) {
        this.mode = b;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        BaseViewModel baseViewModel;
        Unit unit = Unit.INSTANCE;
        CustomDialog customDialog = this.dialog;
        HomeFragment homeFragment = this.fragment;
        // mode selects which dialog button this handler serves
        switch (mode) {
            case 0:
                Lazy lazy = App.jsonLazy;
                MobclickAgent.onEvent(App.Companion.getAppContext(), "example_incident", MapsKt.mapOf(new Pair("state", "start")));
                // The dialog is dismissed before the refresh and the launch, so it closes whether
                // or not the launched work completes.
                customDialog.dismiss();
                homeFragment.refreshContent();
                CloseableCoroutineScope scope = ViewModelKt.a(homeFragment.getDomainViewModel());
                DefaultScheduler defaultScheduler = Dispatchers.a;
                BuildersKt.c(scope, DefaultIoScheduler.d, null, new HomeFragment$newUserTipsDialog$1$1$1$onBind$2$1(homeFragment, null), 2);
                return unit;
            case 1:
                BaseViewModel baseViewModel2 = homeFragment.getBaseViewModel();
                NavController navController = FragmentKt.findNavController(homeFragment);
                // The limit message is built before the branch, with "30" as its format argument,
                // but it is shown only when no weekly uses remain.
                String string = homeFragment.getString(R.string.free_user_card_limit_exhausted, "30");
                baseViewModel = baseViewModel2;
                // At least one remaining weekly use is needed; with 0 the card is not added and
                // the limit path runs instead.
                if (baseViewModel.getRemainingWeeklyUsage() >= 1) {
                    CloseableCoroutineScope scope2 = ViewModelKt.a(homeFragment.getDomainViewModel());
                    DefaultScheduler defaultScheduler2 = Dispatchers.a;
                    BuildersKt.c(scope2, DefaultIoScheduler.d, null, new HomeFragment$addCard$1$1(homeFragment, null), 2);
                    // checkUserState runs as soon as launch returns, not after the add-card job
                    // finishes.
                    baseViewModel.checkUserState();
                } else {
                    Lazy lazy2 = App.jsonLazy;
                    // The event label is "cardCount" when a limit message exists and "function"
                    // only when it is null.
                    CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", string == null ? "function" : "cardCount", "limit_trigger");
                    String title = StringUtils.b(R.string.dialog_present_subscription_title, null);
                    String limitMessage = string;
                    // free_run_out_text replaces the message only when the formatted one is null.
                    if (limitMessage == null) {
                        limitMessage = StringUtils.b(R.string.free_run_out_text, null);
                    }
                    CommonUtils.showPopupDialog(baseViewModel, navController, title, limitMessage, App.Companion.getCurrentActivity());
                }
                customDialog.dismiss();
                return unit;
            default:
                NavDestination destination = FragmentKt.findNavController(homeFragment).b.f();
                // A null destination, or any destination other than homeFragment, leaves the
                // dialog open and starts nothing.
                if (destination != null && destination.c.e == R.id.homeFragment) {
                    customDialog.dismiss();
                    LifecycleOwner lifecycleOwner = homeFragment.getViewLifecycleOwner();
                    // This job runs in the view's lifecycle scope, so it is cancelled when the
                    // fragment's view is destroyed, unlike the view model jobs in the other modes.
                    BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), null, null, new HomeFragment$onViewCreated$11$1$1$onBind$3$1(homeFragment, null), 3);
                }
                return unit;
        }
    }
}
