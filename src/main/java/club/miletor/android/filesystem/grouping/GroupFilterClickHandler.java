/*
 * Handles clicks on the group screens, with the kind byte choosing which action runs and how the
 * two generic fields are cast. Kind 0 launches a group merge through GroupAdapterMergeAction on
 * the IO dispatcher in the group view model's scope. Kind 1 opens a per-group popup menu that
 * hides delete and modify for the default group. Kind 2 vibrates and records the tapped group's id
 * as selected on the view model. Any other kind saves the text typed in a card-back dialog, starts
 * SaveCardBackTipsDataJob on IO and closes the dialog.
 */
package club.miletor.android.filesystem.grouping;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import club.miletor.android.AppKt;
import club.miletor.android.R;

import com.drake.brv.BindingAdapter;
import com.kongzue.dialogx.dialogs.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import unnamed.ApiCompat;
import unnamed.MenuItemClickListener;
import kotlinx.coroutines.CoroutineStart;

public final class GroupFilterClickHandler implements Function1 {
    public final byte kind;
    public final Fragment fragment;

    public final Object first;

    public final Object second;

    /**
     * first and second must suit the casts of the chosen kind. Kind 0 wants an adapter and then a
     * view holder. The default branch wants the dialog's root view, then the CustomDialog, with a
     * GroupingFragment as the fragment; any mismatch fails with ClassCastException inside invoke.
     */
    public GroupFilterClickHandler(Fragment fragment, Object first, Object second, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind 1. The holder goes into second and the adapter into first, matching the casts in
     * that branch.
     */
    public GroupFilterClickHandler(BindingAdapter.BindingViewHolder bindingViewHolder, BindingAdapter bindingAdapter, GroupFilterAndGroupFragment groupFragmentPar) {
        this.kind = (byte)1;
        this.second = bindingViewHolder;
        this.first = bindingAdapter;
        this.fragment = groupFragmentPar;
    }

    @Override
    public final Object invoke(Object arg) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;

        switch (b) {
            case 0:
                GroupFilterAndGroupFragment groupFragment = (GroupFilterAndGroupFragment) this.fragment;
                BindingAdapter bindingAdapter = (BindingAdapter) this.first;
                BindingAdapter.BindingViewHolder bindingViewHolder = (BindingAdapter.BindingViewHolder) this.second;

                // The merge runs on the IO dispatcher inside the view model's scope, so it
                // continues after the click returns and is cancelled only when that view model is
                // cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(groupFragment.getGroupViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new GroupAdapterMergeAction(groupFragment, bindingAdapter, bindingViewHolder).invokeMerge(c));

                return unit;

            case 1:
                BindingAdapter.BindingViewHolder bindingViewHolder2 = (BindingAdapter.BindingViewHolder) this.second;
                BindingAdapter bindingAdapter2 = (BindingAdapter) this.first;
                GroupFilterAndGroupFragment groupFragment2 = (GroupFilterAndGroupFragment) this.fragment;

                View anchor = (View) arg;

                // The menu is anchored to the clicked view passed as arg and aligned to its end
                // edge.
                PopupMenu popupMenu = new PopupMenu(bindingViewHolder2.getContext(), anchor, Gravity.END);
                popupMenu.getMenuInflater().inflate(R.menu.group_item_set_menu, popupMenu.getMenu());

                // PopupMenu 强制显示 icon
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Called only on API level Q or later.
                    ApiCompat.forceShowIcon(popupMenu);
                }

                // Delete and modify are both hidden for the default group. The entity is looked up
                // at the holder's layout position at the moment of the click.
                popupMenu.getMenu().findItem(R.id.deleteGroup).setVisible(!((GroupFilterAndGroupFragment.CatalogueData)bindingAdapter2.getModel(bindingViewHolder2.getLayoutPosition())).getEntity().isDefault());
                popupMenu.getMenu().findItem(R.id.modifyGroup).setVisible(!((GroupFilterAndGroupFragment.CatalogueData)bindingAdapter2.getModel(bindingViewHolder2.getLayoutPosition())).getEntity().isDefault());

                // The menu choices go to MenuItemClickListener kind 1 with the same fragment,
                // holder and adapter.
                popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(groupFragment2, bindingViewHolder2, bindingAdapter2, (byte)1));

                popupMenu.show();

                return unit;
            case 2:
                GroupFilterAndGroupFragment groupFragment3 = (GroupFilterAndGroupFragment) this.fragment;
                BindingAdapter bindingAdapter3 = (BindingAdapter) this.first;
                BindingAdapter.BindingViewHolder bindingViewHolder3 = (BindingAdapter.BindingViewHolder) this.second;

                AppKt.vibrate2(groupFragment3.requireContext(), 60L, 20);
                // The selected id is read from the entity at the holder's current layout position.
                groupFragment3.getGroupViewModel().setSelectGroupId(((GroupFilterAndGroupFragment.CatalogueData)bindingAdapter3.getModel(bindingViewHolder3.getLayoutPosition())).getEntity().getId());

                return unit;
            default:
                GroupingFragment groupingFragment = (GroupingFragment) this.fragment;
                View dialogView = (View) this.first;
                CustomDialog customDialog2 = (CustomDialog) this.second;

                // The title is stored on the view model synchronously, before the save job is
                // launched. The dialog is then dismissed at once, without waiting for the save.
                groupingFragment.getGroupViewModel().setCardBackTitle(((EditText) dialogView.findViewById(R.id.textView)).getText().toString());
                GroupViewModel groupViewModel = groupingFragment.getGroupViewModel();

                BuildersKt.launch(ViewModelKt.getViewModelScope(groupViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> {
                    new SaveCardBackTipsDataJob(groupViewModel).run();
                    return Unit.INSTANCE;
                });
                customDialog2.dismiss();

                return unit;
        }

    }
}
