/*
 * Replaces one child of a 3D line chart element (CTLine3DChartImpl) at a given index, as a
 * BiConsumer taking the index as an Integer and the new element. Kind 0 sets an axis id, and any
 * other kind sets a line series.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTLineSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLine3DChartImpl;

public final class LineChartArraySetter implements BiConsumer {
    public final byte kind;
    public final CTLine3DChartImpl chart;

    public LineChartArraySetter(CTLine3DChartImpl chart, byte kind) {
        this.kind = kind;
        this.chart = chart;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (this.kind != 0) {
            this.chart.setSerArray(((Integer) obj).intValue(), (CTLineSer) obj2);
        } else {
            this.chart.setAxIdArray(((Integer) obj).intValue(), (CTUnsignedInt) obj2);
        }
    }
}
