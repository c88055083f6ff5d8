/*
 * Turns a 3D bar chart into a BiConsumer that replaces one element at a position. The first
 * argument is the Integer index and the second is the new value. Kind 0 sets an axis id and any
 * other kind sets a bar series.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTBarSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBar3DChartImpl;

public final class BarChartSetter2 implements BiConsumer {
    public final byte kind;
    public final CTBar3DChartImpl impl;

    public BarChartSetter2(CTBar3DChartImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final void accept(Object arg1, Object arg2) {
        byte kind = this.kind;
        CTBar3DChartImpl obj = impl;
        // The second argument is cast to the type the chosen setter expects. Passing a series
        // while kind is 0 throws ClassCastException instead of storing the wrong element.
        int idx = (Integer) arg1;
        switch (kind) {
            case 0:
                obj.setAxIdArray(idx, (CTUnsignedInt) arg2);
                return;
            default:
                obj.setSerArray(idx, (CTBarSer) arg2);
                return;
        }
    }
}
