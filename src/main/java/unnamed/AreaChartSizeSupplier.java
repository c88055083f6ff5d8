/*
 * Reports one of two element counts of an area chart as a boxed Integer. The mode byte fixed at
 * construction picks the count: the series count for mode 0, the axis-id count otherwise.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaChartImpl;

public final class AreaChartSizeSupplier implements Supplier {
    public final byte mode;
    public final CTAreaChartImpl chart;

    public AreaChartSizeSupplier(CTAreaChartImpl cTAreaChartImpl, byte b) {
        this.mode = b;
        this.chart = cTAreaChartImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Only mode 0 selects series. Every other value, negative bytes included, falls through to
        // the axis-id count.
        switch (mode) {
            case 0:
                return Integer.valueOf(this.chart.sizeOfSerArray());
            default:
                return Integer.valueOf(this.chart.sizeOfAxIdArray());
        }
    }
}
