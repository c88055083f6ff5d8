/*
 * Lets key event dispatch hand a key event to a dialog's own super dispatch path, returning
 * whether the dialog consumed it.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.KeyEventDispatcher;

public final class DialogKeyDispatcher implements KeyEventDispatcher.Component {
    public final AppCompatDialog dialog;

    public DialogKeyDispatcher(AppCompatDialog appCompatDialog) {
        this.dialog = appCompatDialog;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return this.dialog.superDispatchKeyEvent(keyEvent);
    }
}
