/*
 * Counts entries in a fixed 3D bar chart element on each get: mode 0 returns the number of axis-id
 * entries, and any other mode returns the number of series, boxed as Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBar3DChartImpl;

public final class Bar3DChartCounter implements Supplier {
    public final byte mode;
    public final CTBar3DChartImpl chart;

    public Bar3DChartCounter(CTBar3DChartImpl chart, byte mode) {
        this.mode = mode;
        this.chart = chart;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0:
                return Integer.valueOf(chart.sizeOfAxIdArray());
            default:
                return Integer.valueOf(chart.sizeOfSerArray());
        }
    }
}
