/*
 * Adapts an area chart to a two-argument callback that overwrites one indexed element. The stored
 * id picks the list: 0 writes a series and any other id writes an axis id, at the position given
 * by the first argument.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTAreaSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaChartImpl;

public final class AreaChartSetConsumer implements BiConsumer {
    public final byte id;
    public final CTAreaChartImpl areaChart;

    public AreaChartSetConsumer(CTAreaChartImpl cTAreaChartImpl, byte b) {
        this.id = b;
        this.areaChart = cTAreaChartImpl;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        byte b = this.id;
        CTAreaChartImpl cTAreaChartImpl = this.areaChart;
        // The first argument must be an Integer. A null key fails on unboxing with
        // NullPointerException.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                cTAreaChartImpl.setSerArray(intValue, (CTAreaSer) obj2);
                return;
            default:
                cTAreaChartImpl.setAxIdArray(intValue, (CTUnsignedInt) obj2);
                return;
        }
    }
}
