/*
 * Pairs a gradient stop list with a kind byte so one Function can either read or insert a stop.
 * apply() unboxes its Integer argument as an index: kind 0 returns the stop at that index, and any
 * other kind inserts a new stop there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGradientStopListImpl;

public final class GradientStopAccessor
implements Function {
    // selects which call apply() makes on the list
    public final byte kind;
    /**
     * Every call to apply() acts on this list.
     */
    public final CTGradientStopListImpl list;

    public GradientStopAccessor(CTGradientStopListImpl cTGradientStopListImpl, byte by) {
        this.kind = by;
        this.list = cTGradientStopListImpl;
    }

    @Override
    public final Object apply(Object object) {
        byte by = this.kind;
        CTGradientStopListImpl cTGradientStopListImpl = this.list;
        // Unboxing fails with NullPointerException for null and ClassCastException for a
        // non-Integer argument.
        int n = (Integer)object;
        switch (by) {
            case 0: {
                return cTGradientStopListImpl.getGsArray(n);
            }
            // Every non-zero kind lands here, e.g. 1 or -3, so this branch changes the list.
            default: {
                return cTGradientStopListImpl.insertNewGs(n);
            }
        }
    }
}
