/*
 * Forwards a menu item click to a stored Button by calling performClick, so the button's own click
 * handling runs.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Button;

import com.google.android.material.button.MaterialButtonGroup;

public final class MenuButtonClickListener implements MenuItem.OnMenuItemClickListener {
    public final Button button;

    public MenuButtonClickListener(Button button) {
        this.button = button;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Object groupState = MaterialButtonGroup.u;
        this.button.performClick();
        // Returning true reports the click as handled by this listener.
        return true;
    }
}
