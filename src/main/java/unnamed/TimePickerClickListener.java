/*
 * Handles clicks for a time picker, with the branch fixed by the byte given at construction. Id 0
 * forwards the click view to each listener in the picker's c, in iteration order, and then calls C
 * with three false arguments. Any other id toggles v and passes s to G.
 */
package unnamed;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Iterator;

public final class TimePickerClickListener implements View.OnClickListener {
    public final byte id;
    public final MaterialTimePicker picker;

    public TimePickerClickListener(MaterialTimePicker materialTimePicker, byte b) {
        this.id = b;
        this.picker = materialTimePicker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.id;
        MaterialTimePicker materialTimePicker = this.picker;
        switch (b) {
            case 0:
                Iterator it = materialTimePicker.c.iterator();
                while (it.hasNext()) {
                    ((View.OnClickListener) it.next()).onClick(view);
                }
                materialTimePicker.C(false, false, false);
                return;
            default:
                int i = materialTimePicker.v;
                int i2 = 0;
                // Only 0 becomes 1; any other value of v, not just 1, becomes 0.
                if (i == 0) {
                    i2 = 1;
                }
                materialTimePicker.v = i2;
                materialTimePicker.G(materialTimePicker.s);
                return;
        }
    }
}
