/*
 * Wraps an area-chart series as a two-argument callback that replaces one indexed child element,
 * choosing the child list by the kind byte fixed at construction.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTDPt;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTErrBars;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaSerImpl;

public final class AreaSerSetter implements BiConsumer {
    public final byte kind;
    public final CTAreaSerImpl impl;

    public AreaSerSetter(CTAreaSerImpl impl, byte type) {
        this.kind = type;
        this.impl = impl;
    }

    @Override
    public final void accept(Object obj, Object value) {
        // A null key throws NullPointerException on unboxing, and a non-Integer key throws
        // ClassCastException; both happen before the series is touched.
        int index = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                this.impl.setErrBarsArray(index, (CTErrBars) value);
                return;
            // Every kind other than 0 lands here, so kinds 1 and 7 both replace a data point.
            default:
                this.impl.setDPtArray(index, (CTDPt) value);
                return;
        }
    }
}
