/*
 * Supplies a boxed size from a stored surface-chart XMLBeans object, picked once by the variant
 * byte: variant 0 counts the axis-id entries, and any other value counts the series entries.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl;

public final class ChartAxisCountSupplier implements Supplier {
    public final byte variant;
    public final CTSurfaceChartImpl surface;

    public ChartAxisCountSupplier(CTSurfaceChartImpl surface, byte variant) {
        this.variant = variant;
        this.surface = surface;
    }

    @Override
    public final Object get() {
        byte variant = this.variant;
        CTSurfaceChartImpl surface = this.surface;
        switch (variant) {
            case 0:
                return Integer.valueOf(surface.sizeOfAxIdArray());
            // Negative values and all other nonzero variants land here.
            default:
                return Integer.valueOf(surface.sizeOfSerArray());
        }
    }
}
