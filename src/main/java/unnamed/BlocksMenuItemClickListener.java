/*
 * Handles a popup-menu item tap for the block at a given list position. It builds a MenuActionTask
 * and passes it to runIfCurrentDestination together with the blocks list destination id, so the
 * task is tied to that screen. The mode byte picks which task code is passed, and every branch
 * reports the click as consumed by returning true.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import club.miletor.android.BaseFragmentKt;
import club.miletor.android.R;
import club.miletor.android.blocks.BlocksListFragment;
import club.miletor.android.blocks.MenuActionTask;
import kotlin.jvm.functions.Function0;

public final class BlocksMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final byte mode;
    public final BlocksListFragment fragment;
    /**
     * Position of the block in the list, forwarded unchanged to every task.
     */
    public final int index;

    public BlocksMenuItemClickListener(BlocksListFragment f, int i, byte b) {
        this.mode = b;
        this.fragment = f;
        this.index = i;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Mode 0 passes task code 3, 1 passes 4, 2 passes 0, 3 passes 7, 4 passes 1, 5 passes 2, 6
        // passes 5, and any other mode passes 6. Modes 1 and 5 pass the menu item before the
        // fragment, so they reach a MenuActionTask constructor with a different parameter order.
        switch (mode) {
            case 0:
                BaseFragmentKt.runIfCurrentDestination(this.fragment, R.id.blocksListFragment, (Function0) new MenuActionTask(this.fragment, menuItem, this.index, (byte) 3));
                return true;
            case 1:
                BaseFragmentKt.runIfCurrentDestination(this.fragment, R.id.blocksListFragment, (Function0) new MenuActionTask(menuItem, this.fragment, this.index, (byte) 4));
                return true;
            case 2:
                BaseFragmentKt.runIfCurrentDestination(this.fragment, R.id.blocksListFragment, (Function0) new MenuActionTask(this.fragment, menuItem, this.index, (byte) 0));
                return true;
            case 3:
                BaseFragmentKt.runIfCurrentDestination(this.fragment, R.id.blocksListFragment, (Function0) new MenuActionTask(this.fragment, menuItem, this.index, (byte) 7));
                return true;
            case 4:
                BaseFragmentKt.runIfCurrentDestination(this.fragment, R.id.blocksListFragment, (Function0) new MenuActionTask(this.fragment, menuItem, this.index, (byte) 1));
                return true;
            case 5:
                BaseFragmentKt.runIfCurrentDestination(this.fragment, R.id.blocksListFragment, (Function0) new MenuActionTask(menuItem, this.fragment, this.index, (byte) 2));
                return true;
            case 6:
                BaseFragmentKt.runIfCurrentDestination(this.fragment, R.id.blocksListFragment, (Function0) new MenuActionTask(this.fragment, menuItem, this.index, (byte) 5));
                return true;
            default:
                BaseFragmentKt.runIfCurrentDestination(this.fragment, R.id.blocksListFragment, (Function0) new MenuActionTask(this.fragment, menuItem, this.index, (byte) 6));
                return true;
        }
    }
}
