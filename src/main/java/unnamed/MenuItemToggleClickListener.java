/*
 * Forwards a menu item click to a view as a simulated click, then flips the item's checked mark if
 * the item is checkable, and always reports the click as handled.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;


public final class MenuItemToggleClickListener implements MenuItem.OnMenuItemClickListener {
    public final MenuItem menuItem;
    public final View toggleView;

    public MenuItemToggleClickListener(View toggleView, MenuItem menuItem) {
        this.toggleView = toggleView;
        this.menuItem = menuItem;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        // The view's click runs before the checked state flips, so its handler still sees the old
        // checked value.
        this.toggleView.performClick();
        MenuItem menuItem = this.menuItem;
        if (menuItem.isCheckable()) {
            menuItem.setChecked(!menuItem.isChecked());
        }
        return true;
    }
}
