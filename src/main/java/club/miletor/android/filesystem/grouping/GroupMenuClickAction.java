/*
 * Acts on one entry chosen from a group row's popup menu, dispatching on the menu item id. Most
 * branches fetch the row's CatalogueData from the adapter at the holder's current layout position,
 * then use its DocManagementEntity or its id. Depending on the entry, a branch changes the group's
 * memory stage, launches a coroutine, or navigates to the background picker. Other branches open a
 * confirm or input dialog whose callback (GroupDeleteAction, GroupingCallback or
 * GroupFragmentActionHandler) does the work later. Unknown ids do nothing, and invoke always
 * returns Unit.
 */
package club.miletor.android.filesystem.grouping;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.App;
import club.miletor.android.BaseViewModel;
import club.miletor.android.R;
import club.miletor.android.database.entitys.CardMemoryStage;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.utils.PopupDialogManage;

import com.blankj.utilcode.util.StringUtils;
import com.drake.brv.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

import unnamed.CommonUtils;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class GroupMenuClickAction implements Function0 {

    public final MenuItem menuItem;

    public final GroupFilterAndGroupFragment fragment;

    public final BindingAdapter.BindingViewHolder holder;

    public final BindingAdapter adapter;

    public GroupMenuClickAction(MenuItem menuItem, GroupFilterAndGroupFragment groupFilterAndGroupFragment, BindingAdapter.BindingViewHolder holder, BindingAdapter bindingAdapter) {
        this.menuItem = menuItem;
        this.fragment = groupFilterAndGroupFragment;
        this.holder = holder;
        this.adapter = bindingAdapter;
    }

    @Override
    public final Object invoke() {
        int itemId;
        switch ((itemId = this.menuItem.getItemId())) {
            case R.id.archiveCardGroup:
                // Reading the model by getLayoutPosition at click time ties the entity to the row
                // as currently laid out, not to its position when the menu was built.
                GroupFilterAndGroupFragment.Companion.changeCardMemoryState(this.fragment, ((GroupFilterAndGroupFragment.CatalogueData) this.adapter.getModel(this.holder.getLayoutPosition())).getEntity().getId(), CardMemoryStage.CardMemoryArchive.INSTANCE);
                break;
            case R.id.deleteGroup:
                GroupFilterAndGroupFragment groupFilterAndGroupFragment = this.fragment;
                DocManagementEntity entity = ((GroupFilterAndGroupFragment.CatalogueData) this.adapter.getModel(this.holder.getLayoutPosition())).getEntity();
                // A default group is never deleted, because this branch shows no dialog for it.
                // Confirming the dialog runs GroupDeleteAction with tag 0, which deletes on the IO
                // dispatcher.
                if (!entity.isDefault()) {
                    PopupDialogManage.showAlertDialog(groupFilterAndGroupFragment.getString(R.string.delete_text), groupFilterAndGroupFragment.getString(R.string.group_filter_delete_group_content), new GroupDeleteAction(groupFilterAndGroupFragment, entity, (byte) 0), null);
                }
                break;
            case R.id.groupDirectory:
                BaseViewModel baseViewModel = this.fragment.getViewModel();
                NavController navController = FragmentKt.findNavController(this.fragment);
                // Creating a catalogue needs at least one use left this week. Otherwise a
                // limit_trigger analytics event is sent and the subscription popup is shown
                // instead.
                if (baseViewModel.getRemainingWeeklyUsage() >= 1) {
                    this.fragment.getViewModel().getTipsState().setValue(this.fragment.getString(R.string.group_directory_create_tips));
                    GroupFilterAndGroupFragment groupFilterAndGroupFragment2 = this.fragment;
                    DocManagementEntity entity2 = ((GroupFilterAndGroupFragment.CatalogueData) this.adapter.getModel(this.holder.getLayoutPosition())).getEntity();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(groupFilterAndGroupFragment2.getGroupViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> CreateGroupCatalogueKt.createGroupCatalogue(groupFilterAndGroupFragment2, entity2, c));
                    // This runs right after launch returns, without waiting for the catalogue to
                    // be created.
                    baseViewModel.checkUserState();
                } else {
                    CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                    String formatString = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                    // The subscription title string serves as the dialog title and is also passed
                    // to formatString together with the free-run-out text.
                    CommonUtils.showPopupDialog(baseViewModel, navController, formatString, CommonUtils.formatString(formatString, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
                }
                break;
            case R.id.groupSignColor:
                NavController navController2 = FragmentKt.findNavController(this.fragment);
                NavDestination destination = navController2.getCurrentDestination();
                // navigate is called only while this fragment is still the current destination,
                // because the action to the background fragment is defined from it.
                if (destination != null && destination.getId() == R.id.groupFilterAndGroupFragment) {
                    long groupId = ((GroupFilterAndGroupFragment.CatalogueData) this.adapter.getModel(this.holder.getLayoutPosition())).getEntity().getId();
                    navController2.navigate(GroupFilterAndGroupFragmentDirections.Companion.actionGroupFilterAndGroupFragmentToGroupBackgroundFragment(groupId));
                    break;
                } else {
                    break;
                }
            case R.id.memoryCompleteGroup:
                GroupFilterAndGroupFragment.Companion.changeCardMemoryState(this.fragment, ((GroupFilterAndGroupFragment.CatalogueData) this.adapter.getModel(this.holder.getLayoutPosition())).getEntity().getId(), CardMemoryStage.CardMemoryComplete.INSTANCE);
                break;
            case R.id.mergeGroup:
                GroupFilterAndGroupFragment groupFilterAndGroupFragment3 = this.fragment;
                BindingAdapter bindingAdapter = this.adapter;
                BindingAdapter.BindingViewHolder holder = this.holder;
                // The merge waits for confirmation. GroupingCallback with tag 0 then receives this
                // adapter and holder rather than an entity.
                PopupDialogManage.showAlertDialog(groupFilterAndGroupFragment3.getString(R.string.important_text), groupFilterAndGroupFragment3.getString(R.string.merge_card_group_tips), new GroupingCallback(groupFilterAndGroupFragment3, bindingAdapter, holder, (byte) 0), null);
                break;
            case R.id.modifyGroup:
                long modifyGroupId = ((GroupFilterAndGroupFragment.CatalogueData) this.adapter.getModel(this.holder.getLayoutPosition())).getEntity().getId();
                // EmptyCoroutineContext keeps the view lifecycle scope's own dispatcher. The job
                // is cancelled when the fragment's view is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new GroupModifyTask(this.fragment, modifyGroupId).run(c));
                break;
            case R.id.newCardGroup:
                GroupFilterAndGroupFragment.Companion.changeCardMemoryState(this.fragment, ((GroupFilterAndGroupFragment.CatalogueData) this.adapter.getModel(this.holder.getLayoutPosition())).getEntity().getId(), new CardMemoryStage.NewCardMemory(false));
                break;
            case R.id.renameGroup:
                // The input dialog is prefilled with the name shown in the row's domainName view.
                // The entered text goes to GroupFragmentActionHandler with tag 3, along with the
                // row's entity.
                PopupDialogManage.showInputDialog(this.fragment.getString(R.string.rename_text), ((TextView) this.holder.itemView.findViewById(R.id.domainName)).getText().toString(), null, null, new GroupFragmentActionHandler(this.fragment, ((GroupFilterAndGroupFragment.CatalogueData) this.adapter.getModel(this.holder.getLayoutPosition())).getEntity(), (byte) 3));
                break;
            case R.id.testGroup:
                // Unlike the other branches, this one reads no entity here and passes the adapter
                // and holder on to the IO job.
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.fragment.getGroupViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> TestGroupCatalogueKt.testGroupCatalogue(this.fragment, this.adapter, this.holder, c));
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
