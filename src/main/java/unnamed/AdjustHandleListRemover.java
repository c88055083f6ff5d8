/*
 * Removes one handle from a fixed adjust-handle list at the Integer index passed to accept: mode 0
 * removes a polar handle, and any other mode removes an XY handle.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTAdjustHandleListImpl;

public final class AdjustHandleListRemover implements Consumer {
    public final byte mode;
    public final CTAdjustHandleListImpl list;

    public AdjustHandleListRemover(CTAdjustHandleListImpl list, byte mode) {
        this.mode = mode;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        // A null argument fails here on unboxing, before anything is removed.
        int i = ((Integer) obj).intValue();
        switch (mode) {
            case 0:
                this.list.removeAhPolar(i);
                return;
            default:
                this.list.removeAhXY(i);
                return;
        }
    }
}
