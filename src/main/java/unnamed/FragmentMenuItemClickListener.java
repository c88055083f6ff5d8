/*
 * Handles popup menu clicks for several screens through one listener. The selector, fixed at
 * construction, says what the target object is and which action to build. In the fragment and
 * dialog cases, the clicked item and the target are packed into an action object and passed to
 * BaseFragmentKt.runIfCurrentDestination with that screen's destination id. One case instead
 * passes the item's title and id straight to a ViewDataSelectHandler. Each click returns true,
 * which marks the event as handled.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.view.MenuItem;
import android.widget.PopupMenu;

import club.miletor.android.BaseFragmentKt;
import club.miletor.android.R;
import club.miletor.android.blocks.imageblockutils.ImageMaskFragment;
import club.miletor.android.blocks.imageblockutils.ImageMaskMenuAction;
import club.miletor.android.blocks.imageblockutils.image_fixed_point.ImageFixedPointFragment;
import club.miletor.android.filesystem.ViewDataSelectHandler;
import club.miletor.android.filesystem.grouping.GroupingFragment;
import club.miletor.android.filesystem.memory.MemoryDetailsFragment;
import club.miletor.android.filesystem.memory.MemoryMenuActionHandler;
import club.miletor.android.filesystem.review_day.ReviewCardFilterDialog;

public final class FragmentMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final byte selector;

    /**
     * Its runtime type must match the selector, because each case casts it. A mismatch throws
     * ClassCastException only when a menu item is clicked.
     */
    public final Object target;

    public FragmentMenuItemClickListener(Object obj, byte selector) {
        this.selector = selector;
        this.target = obj;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        byte selector = this.selector;
        Object obj = this.target;
        // Each menu action runs only while the owning screen is the current destination
        switch (selector) {
            case 0:
                GroupingFragment groupingFragment = (GroupingFragment) obj;
                // SwitchRunnable is reused in cases 0, 1 and the default, told apart by its third
                // argument.
                BaseFragmentKt.runIfCurrentDestination(groupingFragment, R.id.groupingFragment, (Function0) new SwitchRunnable(menuItem, groupingFragment, (byte) 10));
                return true;
            case 1:
                ImageFixedPointFragment imageFixedPointFragment = (ImageFixedPointFragment) obj;
                BaseFragmentKt.runIfCurrentDestination(imageFixedPointFragment, R.id.imageFixedPointFragment, (Function0) new SwitchRunnable(menuItem, imageFixedPointFragment, (byte) 12));
                return true;
            case 2:
                ImageMaskFragment imageMaskFragment = (ImageMaskFragment) obj;
                BaseFragmentKt.runIfCurrentDestination(imageMaskFragment, R.id.imageMaskFragment, new ImageMaskMenuAction(menuItem, imageMaskFragment));
                return true;
            case 3:
                MemoryDetailsFragment memoryDetailsFragment = (MemoryDetailsFragment) obj;
                BaseFragmentKt.runIfCurrentDestination(memoryDetailsFragment, R.id.memoryDetailsFragment, new MemoryMenuActionHandler(menuItem, memoryDetailsFragment));
                return true;
            case 4:
                ((ViewDataSelectHandler) obj).invoke(String.valueOf(menuItem.getTitle()), menuItem.getItemId());
                return true;
            // Any selector other than 0 to 4 is treated as the review card filter dialog.
            default:
                ReviewCardFilterDialog reviewCardFilterDialog = (ReviewCardFilterDialog) obj;
                BaseFragmentKt.runIfCurrentDestination(reviewCardFilterDialog, R.id.reviewCardFilterDialog, (Function0) new SwitchRunnable(menuItem, reviewCardFilterDialog, (byte) 19));
                return true;
        }
    }
}
