package unnamed;

import android.view.MenuItem;
import android.widget.Button;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import club.miletor.android.BaseFragmentKt;
import club.miletor.android.R;
import club.miletor.android.blocks.BlocksListFragment;
import club.miletor.android.blocks.BlocksMenuItemAction;
import club.miletor.android.filesystem.grouping.GroupFilterAndGroupFragment;
import club.miletor.android.filesystem.grouping.GroupMenuItemAction;

import com.drake.brv.BindingAdapter;

/**
 * Popup menu listener shared by two screens. Value 0 expects a BlocksListFragment, a Button and a
 * PopupMenu; any other value expects a GroupFilterAndGroupFragment, a BindingViewHolder and a
 * BindingAdapter.
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final byte switching_field;
    public final Fragment fragment;
    public final Object target;
    public final Object container;

    public MenuItemClickListener(Fragment fragment, Object obj, Object obj2, byte b) {
        this.switching_field = b;
        this.fragment = fragment;
        this.target = obj;
        this.container = obj2;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.switching_field) {
            case 0: {
                BlocksListFragment blocksListFragment = (BlocksListFragment) this.fragment;
                Button button = (Button) this.target;
                PopupMenu popupMenu = (PopupMenu) this.container;
                // The action is handed to runIfCurrentDestination with this fragment's own destination
                // id. The click is reported as handled with true, whatever the action does.
                BaseFragmentKt.runIfCurrentDestination(blocksListFragment, R.id.blocksListFragment,
                        new BlocksMenuItemAction(blocksListFragment, menuItem, button, popupMenu));
                return true;
            }
            default: {
                GroupFilterAndGroupFragment groupFragment = (GroupFilterAndGroupFragment) this.fragment;
                BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) this.target;
                BindingAdapter adapter = (BindingAdapter) this.container;
                // Same pattern as case 0, with the group screen's destination id.
                BaseFragmentKt.runIfCurrentDestination(groupFragment, R.id.groupFilterAndGroupFragment,
                        new GroupMenuItemAction(menuItem, groupFragment, holder, adapter));
                return true;
            }
        }
    }
}
