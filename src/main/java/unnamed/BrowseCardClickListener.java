/*
 * Handles clicks and item binding for the card browsing screen as a Kotlin Function1 bound to one
 * fragment, with the mode choosing the handler. Each branch casts its argument to a View, menu
 * image, card view or list binding holder and returns Unit.INSTANCE. The getClass calls on the
 * arguments only check for null, so a null argument throws NullPointerException before any work is
 * done. Most branches read or change state through the fragment's view model. Mode 5 creates
 * another instance of this class in mode 8 and attaches it to the record button.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.App;
import club.miletor.android.BaseViewModel;
import club.miletor.android.DoodleRelaData;
import club.miletor.android.HomeNavDirections;
import club.miletor.android.R;
import club.miletor.android.database.entitys.MemoryState;
import club.miletor.android.database.entitys.TemporaryCardState;
import club.miletor.android.databinding.FragmentBrowseCardBinding;
import club.miletor.android.filesystem.card.BrowseCardFragment;
import club.miletor.android.filesystem.card.CardFragmentTask;
import club.miletor.android.filesystem.card.CardItemFragment;
import club.miletor.android.utils.BundleData;
import club.miletor.android.utils.MenuImageView;
import club.miletor.android.utils.PopupDialogManage;
import club.miletor.android.utils.Util;

import com.blankj.utilcode.util.StringUtils;
import com.drake.brv.BindingAdapter;
import com.google.android.material.card.MaterialCardView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.ViewModelKt;
import club.miletor.android.BaseViewModelUpdateRecordRatioKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BrowseCardClickListener implements Function1 {
    /**
     * Fixed at construction; modes 0 through 15 have their own case and all other values reach the
     * REMEMBER branch in the default.
     */
    public final byte mode;
    public final BrowseCardFragment fragment;

    public BrowseCardClickListener(BrowseCardFragment fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        switch (this.mode) {
            case 0:
                BrowseCardFragment target = this.fragment;
                ((View) obj).getClass();
                target.onBackClick();
                return Unit.INSTANCE;
            case 1:
                ((View) obj).getClass();
                BrowseCardFragment browseCardFragment = this.fragment;
                BaseViewModel viewModel = browseCardFragment.getViewModel();
                NavController navController = FragmentKt.findNavController(browseCardFragment);
                // A remaining weekly usage of 1 or more allows editing; at 0 or below, an
                // analytics event is logged and a subscription dialog opens instead.
                if (viewModel.getRemainingWeeklyUsage() >= 1) {
                    CardItemFragment topPagerChild = browseCardFragment.getCardFragment();
                    // A null page means no card is showing; nothing navigates, but checkUserState
                    // below still runs.
                    if (topPagerChild != null) {
                        NavController currentController = FragmentKt.findNavController(browseCardFragment);
                        NavDestination destination = currentController.getCurrentDestination();
                        // Only navigate while the browse screen is the current destination
                        if (destination != null && destination.getId() == R.id.browseCardFragment) {
                            browseCardFragment.getDoodleView().clearDoodle();
                            // The doodle is cleared and the edited position recorded before
                            // navigating, so the editor sees this card's state.
                            browseCardFragment.getViewModel().editIndex = topPagerChild.getCardPosition();
                            long articleIdValue = topPagerChild.cardId;
                            // A card id of -1 marks a missing card and becomes null, which skips
                            // navigation; for example, -1 gives no navigation and 42 navigates
                            // with article id 42.
                            Long articleIdOrNull = articleIdValue == -1 ? null : Long.valueOf(articleIdValue);
                            if (articleIdOrNull != null) {
                                long articleId = articleIdOrNull.longValue();
                                long groupIdValue = topPagerChild.groupId;
                                Long groupIdOrNull = Long.valueOf(groupIdValue);
                                // The group id uses the same -1 marker, so both ids must be set
                                // for navigation to happen.
                                if (groupIdValue == -1) {
                                    groupIdOrNull = null;
                                }
                                if (groupIdOrNull != null) {
                                    // The route arguments are passed as a JSON string built from
                                    // BundleData, carrying the article and group ids together with
                                    // null, false and an empty list.
                                    currentController.navigate(HomeNavDirections.Companion.actionGlobalBlocksListFragment(BundleData.Companion.toJson(new BundleData(articleId, groupIdOrNull.longValue(), null, false, kotlin.collections.CollectionsKt.emptyList()))));
                                }
                            }
                        }
                    }
                    // Runs on every allowed press, whether or not navigation happened.
                    viewModel.checkUserState();
                } else {
                    CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                    String title = StringUtils.getString(R.string.dialog_present_subscription_title, (Object[]) null);
                    // The same title is also passed into formatString to build the dialog text
                    // from the run-out message.
                    CommonUtils.showPopupDialog(viewModel, navController, title, CommonUtils.formatString(title, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
                }
                return Unit.INSTANCE;
            case 2:
                BrowseCardFragment browseCardFragment2 = this.fragment;
                ((View) obj).getClass();
                BaseViewModel recordModel = browseCardFragment2.getViewModel();
                // Sets the record ratio to 0 in a coroutine on the view model's scope, which is
                // cancelled when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(recordModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BaseViewModelUpdateRecordRatioKt.updateRecordRatio(recordModel, 0.0f, continuation));
                return Unit.INSTANCE;
            case 3:
                BrowseCardFragment target2 = this.fragment;
                ((View) obj).getClass();
                String string = target2.getString(R.string.important_text);
                string.getClass();
                String string2 = target2.getString(R.string.record_send_tips);
                string2.getClass();
                // A CardFragmentTask in mode 0 bound to this fragment is passed as the dialog's
                // callback.
                PopupDialogManage.showAlertDialog(string, string2, new CardFragmentTask(target2, (byte) 0), null);
                return Unit.INSTANCE;
            case 4:
                BrowseCardFragment target3 = this.fragment;
                ((View) obj).getClass();
                BrowseCardFragment.toggleDoodleFullscreen(target3);
                return Unit.INSTANCE;
            case 5:
                ((View) obj).getClass();
                BrowseCardFragment browseCardFragment3 = this.fragment;
                browseCardFragment3.getDoodleView().clearDoodle();
                // After clearing the doodle, the record button gets a throttled click handler with
                // a 500 ms interval that runs this class in mode 8, which toggles doodle
                // fullscreen.
                Util.setThrottledClickWithInterval(((FragmentBrowseCardBinding) browseCardFragment3.getBinding()).recordButton, UiUtils.getBrowseScope(browseCardFragment3), 500L, new BrowseCardClickListener(browseCardFragment3, (byte) 8));
                return Unit.INSTANCE;
            case 6:
                // Mode 6 binds one color list row; its model is a Pair of a color int and a
                // selected flag.
                BindingAdapter.BindingViewHolder onBind = (BindingAdapter.BindingViewHolder) obj;
                onBind.getClass();
                BrowseCardFragment browseCardFragment4 = this.fragment;
                // Row taps are throttled and go to a DropPermissionCallback in mode 8, which holds
                // this fragment and row.
                Util.setThrottledClick(onBind.itemView.findViewById(R.id.markColorItem), UiUtils.getBrowseScope(browseCardFragment4), (Function1) new DropPermissionCallback(browseCardFragment4, onBind, (byte) 8));
                View view = onBind.itemView;
                ((ImageView) view.findViewById(R.id.colorBlock)).setColorFilter(((Number) ((Pair) onBind.getModel()).getFirst()).intValue());
                int selectedIconId = R.id.selectedIcon;
                ImageView imageView = (ImageView) view.findViewById(selectedIconId);
                int visibility = View.VISIBLE;
                if (!((Boolean) ((Pair) onBind.getModel()).getSecond()).booleanValue()) {
                    // false gives View.INVISIBLE, true keeps View.VISIBLE; INVISIBLE still
                    // reserves the icon's space.
                    visibility = View.INVISIBLE;
                }
                imageView.setVisibility(visibility);
                return Unit.INSTANCE;
            case 7:
                BrowseCardFragment target4 = this.fragment;
                ((View) obj).getClass();
                target4.setMemoryState(MemoryState.FORGET);
                return Unit.INSTANCE;
            case 8:
                BrowseCardFragment target5 = this.fragment;
                ((View) obj).getClass();
                BrowseCardFragment.toggleDoodleFullscreen(target5);
                return Unit.INSTANCE;
            case 9:
                BrowseCardFragment target6 = this.fragment;
                ((MenuImageView) obj).getClass();
                target6.hideDoodlePanel();
                return Unit.INSTANCE;
            case 10:
                BrowseCardFragment target7 = this.fragment;
                ((MenuImageView) obj).getClass();
                target7.hideDoodlePanel();
                return Unit.INSTANCE;
            case 11:
                BrowseCardFragment target8 = this.fragment;
                ((View) obj).getClass();
                target8.setMemoryState(MemoryState.REMEMBER);
                return Unit.INSTANCE;
            case 12:
                BrowseCardFragment target9 = this.fragment;
                ((MaterialCardView) obj).getClass();
                BaseViewModel.toggleDoodleFlag(target9.getViewModel());
                return Unit.INSTANCE;
            case 13:
                BrowseCardFragment target10 = this.fragment;
                ((View) obj).getClass();
                // The end time is set only when a card page is showing, using its card id as
                // shown.
                CardItemFragment topPagerChild2 = target10.getCardFragment();
                if (topPagerChild2 != null) {
                    long articleId2 = topPagerChild2.cardId;
                    target10.getViewModel().setTestCardEndTime(articleId2, TemporaryCardState.FORGET);
                }
                return Unit.INSTANCE;
            case 14:
                BrowseCardFragment target11 = this.fragment;
                ((MaterialCardView) obj).getClass();
                BaseViewModel toggleModel = target11.getViewModel();
                // Exactly 1.0 turns into 0.0 and any other value turns into 1.0, so 0.4 gives 1.0.
                // The value is read before launch, so the coroutine uses this snapshot.
                float toggledRatio = ((DoodleRelaData) toggleModel.getDoodleFlow().getValue()).getRecordRatio() == 1.0f ? 0.0f : 1.0f;
                BuildersKt.launch(ViewModelKt.getViewModelScope(toggleModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BaseViewModelUpdateRecordRatioKt.updateRecordRatio(toggleModel, toggledRatio, continuation));
                return Unit.INSTANCE;
            case 15:
                BrowseCardFragment target12 = this.fragment;
                ((MaterialCardView) obj).getClass();
                // An expansion ratio of exactly 1.0 shrinks to 0.5, and any other value returns to
                // 1.0.
                target12.getViewModel().updateDoodleRatio(((DoodleRelaData) target12.getViewModel().getDoodleFlow().getValue()).getExpansionRatio() == 1.0f ? 0.5f : 1.0f);
                return Unit.INSTANCE;
            default:
                // Same as mode 13 but marks the card REMEMBER; used for mode 16 and above.
                BrowseCardFragment target13 = this.fragment;
                ((View) obj).getClass();
                CardItemFragment topPagerChild3 = target13.getCardFragment();
                if (topPagerChild3 != null) {
                    long articleId3 = topPagerChild3.cardId;
                    target13.getViewModel().setTestCardEndTime(articleId3, TemporaryCardState.REMEMBER);
                }
                return Unit.INSTANCE;
        }
    }
}
