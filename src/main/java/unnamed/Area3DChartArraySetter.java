/*
 * Writes an element at a given index into one of two array properties of a stored 3D area chart,
 * with the mode choosing which property. The first argument must be an Integer index and the
 * second an element of the matching type.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTAreaSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTArea3DChartImpl;

public final class Area3DChartArraySetter implements BiConsumer {
    public final byte mode;
    public final CTArea3DChartImpl chart;

    public Area3DChartArraySetter(CTArea3DChartImpl chart, byte mode) {
        this.mode = mode;
        this.chart = chart;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Unboxing a null index throws NullPointerException before the chart is touched.
                this.chart.setAxIdArray(((Integer) obj).intValue(), (CTUnsignedInt) obj2);
                return;
            // Any mode other than 0 writes to the series array.
            default:
                this.chart.setSerArray(((Integer) obj).intValue(), (CTAreaSer) obj2);
                return;
        }
    }
}
