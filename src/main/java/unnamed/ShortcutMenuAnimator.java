/*
 * Lets a shortcut menu view's stored two-argument callbacks be used wherever a Function2 is
 * expected. The kind byte fixed at construction picks which callback field of the view receives
 * the two arguments, and the result is always Unit. Kind 1 forwards two Integers to
 * moveMenuLocation. The other six kinds forward a MenuImageView and a Float to a click callback:
 * right-ratio, up, up-ratio, down, down-ratio, or left-ratio for the default.
 */
package unnamed;

import club.miletor.android.utils.MenuImageView;
import club.miletor.android.utils.ShortcutMenuView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShortcutMenuAnimator implements Function2 {
    public final byte kind;
    public final ShortcutMenuView target;

    public ShortcutMenuAnimator(ShortcutMenuView shortcutMenuView, byte b) {
        this.kind = b;
        this.target = shortcutMenuView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        // The callback fields are read from the view when invoke runs, not captured at
        // construction.
        ShortcutMenuView shortcutMenuView = this.target;
        switch (b) {
            case 0:
                MenuImageView menuImageView = (MenuImageView) obj;
                // A wrong argument type in any branch throws ClassCastException at these casts.
                Float f = (Float) obj2;
                int i = ShortcutMenuView.NO_STATE;
                // getClass() works as a null check: a null MenuImageView throws
                // NullPointerException here before the callback runs. The Float is passed on
                // without that check.
                menuImageView.getClass();
                shortcutMenuView.menuRightRatioClick.invoke(menuImageView, f);
                return unit;
            case 1:
                Integer num = (Integer) obj;
                // Both Integers are null-checked the same way before moveMenuLocation is called,
                // so a null coordinate never reaches it.
                num.getClass();
                Integer num2 = (Integer) obj2;
                num2.getClass();
                shortcutMenuView.moveMenuLocation.invoke(num, num2);
                return unit;
            case 2:
                MenuImageView menuImageView2 = (MenuImageView) obj;
                Float f2 = (Float) obj2;
                int i2 = ShortcutMenuView.NO_STATE;
                menuImageView2.getClass();
                // Kinds 2 and 4 call the plain up and down click callbacks. Kinds 3 and 5 call
                // their ratio variants.
                shortcutMenuView.menuUpClick.invoke(menuImageView2, f2);
                return unit;
            case 3:
                MenuImageView menuImageView3 = (MenuImageView) obj;
                Float f3 = (Float) obj2;
                int i3 = ShortcutMenuView.NO_STATE;
                menuImageView3.getClass();
                shortcutMenuView.menuUpRatioClick.invoke(menuImageView3, f3);
                return unit;
            case 4:
                MenuImageView menuImageView4 = (MenuImageView) obj;
                Float f4 = (Float) obj2;
                int i4 = ShortcutMenuView.NO_STATE;
                menuImageView4.getClass();
                shortcutMenuView.menuDownClick.invoke(menuImageView4, f4);
                return unit;
            case 5:
                MenuImageView menuImageView5 = (MenuImageView) obj;
                Float f5 = (Float) obj2;
                int i5 = ShortcutMenuView.NO_STATE;
                menuImageView5.getClass();
                shortcutMenuView.menuDownRatioClick.invoke(menuImageView5, f5);
                return unit;
            // Kind 6 and every kind outside 0 to 5 reach this branch and call the left-ratio
            // callback.
            default:
                MenuImageView menuImageView6 = (MenuImageView) obj;
                Float f6 = (Float) obj2;
                int i6 = ShortcutMenuView.NO_STATE;
                menuImageView6.getClass();
                shortcutMenuView.menuLeftRatioClick.invoke(menuImageView6, f6);
                return unit;
        }
    }
}
