/*
 * Defers one integer-valued UI update until run: code 0 applies the value as a color filter on a
 * font color tool item's image, and any other code sets it as a material button's icon size.
 */
package unnamed;

import com.chinalwb.are.styles.toolitems.styles.AREStyleFontColor;
import com.google.android.material.button.MaterialButton;

public final class ColorOrIconSizeRunnable implements Runnable {
    public final byte type;
    /**
     * Its type must match the code, a font color tool item for 0 and a MaterialButton otherwise,
     * or run throws ClassCastException.
     */
    public final Object target;
    public final int value;

    public ColorOrIconSizeRunnable(byte b, Object obj, int i) {
        this.type = b;
        this.target = obj;
        this.value = i;
    }

    @Override
    public final void run() {
        byte b = this.type;
        int i = this.value;
        Object obj = this.target;
        switch (b) {
            case 0:
                ((AREStyleFontColor) obj).getImageView().setColorFilter(i);
                return;
            default:
                ((MaterialButton) obj).setIconSize(i);
                return;
        }
    }
}
