package unnamed;

import club.miletor.android.utils.MenuDisState;
import club.miletor.android.utils.MenuImageView;
import club.miletor.android.utils.ShortcutMenuView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Routes a menu item click by key: 0 main (the tap), 1 the left slide, 2 the open check on
 * release, 3 the right slide, any other value the end of a slide. Every key casts the item to MenuImageView, so another type throws
 * ClassCastException.
 */
public final class ShortcutMenuClickAction implements Function1 {
    public final byte key;
    public final ShortcutMenuView menu;

    public ShortcutMenuClickAction(ShortcutMenuView menu, byte key) {
        this.key = key;
        this.menu = menu;
    }

    @Override
    public final Object invoke(Object item) {
        ShortcutMenuView shortcutMenu = menu;
        Unit unit = Unit.INSTANCE;
        switch (key) {
            case 0:
                MenuImageView menuImageView = (MenuImageView) item;
                int i = ShortcutMenuView.NO_STATE;
                // While the menu is expanded a click only collapses it
                if (shortcutMenu.isOpen()) {
                    shortcutMenu.closeMenu();
                } else {
                    shortcutMenu.getMenuClick().invoke(menuImageView);
                }
                return unit;
            case 1:
                MenuImageView it = (MenuImageView) item;
                int i2 = ShortcutMenuView.NO_STATE;
                shortcutMenu.getMenuLeftClick().invoke(it);
                return unit;
            case 2:
                MenuImageView it2 = (MenuImageView) item;
                int i3 = ShortcutMenuView.NO_STATE;
                boolean handled;
                // Key 2 returns a Boolean instead of Unit. It is true only when the menu is
                // expanded and the item was hidden.
                if (shortcutMenu.isOpen()) {
                    it2.changeDisState(MenuDisState.HIDE, 200L, 0L);
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            case 3:
                MenuImageView it3 = (MenuImageView) item;
                int i4 = ShortcutMenuView.NO_STATE;
                shortcutMenu.getMenuRightClick().invoke(it3);
                return unit;
            default:
                MenuImageView it4 = (MenuImageView) item;
                int i5 = ShortcutMenuView.NO_STATE;
                shortcutMenu.getMenuSlideEnd().invoke(it4);
                return unit;
        }
    }
}
