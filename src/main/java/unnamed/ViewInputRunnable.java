/*
 * Runs one view-related action chosen by a kind byte fixed at construction. Kind 0 and the default
 * both ask the input method manager to show the soft keyboard for the view, and kind 1 hides the
 * view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import club.miletor.android.App;
import club.miletor.android.utils.Util;

import kotlin.Lazy;

public final class ViewInputRunnable implements Runnable {
    public final byte kind;
    public final View target;

    public ViewInputRunnable(View view, byte b) {
        this.kind = b;
        this.target = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.kind;
        View view = this.target;
        switch (b) {
            case 0:
                Lazy lazyValue = App.jsonLazy;
                // Kind 0 gets the input method manager from the app's current activity rather than
                // from the view, so it depends on a current activity being available when the
                // runnable runs.
                Object systemService = App.Companion.getCurrentActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                ((InputMethodManager) systemService).showSoftInput(view, 1);
                return;
            case 1:
                Util util = Util.INSTANCE;
                // View.GONE also releases the view's layout space.
                view.setVisibility(View.GONE);
                return;
            default:
                // The default looks up the input method manager by class from the view's own
                // context, so it does not depend on the app's current activity.
                Object systemService2 = view.getContext().getSystemService(InputMethodManager.class);
                ((InputMethodManager) systemService2).showSoftInput(view, 1);
                return;
        }
    }
}
