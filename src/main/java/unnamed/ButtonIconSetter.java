/*
 * Runnable that, when run, sets the stored drawable as the icon of the stored MaterialButton, so
 * the icon change can be handed off as a task.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

public final class ButtonIconSetter implements Runnable {
    public final byte kind;
    public final MaterialButton button;
    public final Drawable icon;

    public ButtonIconSetter(MaterialButton button, Drawable drawable, byte b1) {
        this.kind = b1;
        this.button = button;
        this.icon = drawable;
    }

    @Override
    public final void run() {
        // Every kind value, 0 or any other, ends in the same setIcon call with the stored
        // drawable.
        switch (this.kind) {
            case 0: {
                int[] iArr = MaterialButton.Q;
                this.button.setIcon(this.icon);
                return;
            }
            default: {
                int[] iArr2 = MaterialButton.Q;
                this.button.setIcon(this.icon);
                return;
            }
        }
    }
}
