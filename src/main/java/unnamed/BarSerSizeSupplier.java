/*
 * Reports a count from a bar chart series each time get is called, boxed as Integer: id 0 gives
 * the number of data points and any other id the number of trendlines.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarSerImpl;

public final class BarSerSizeSupplier implements Supplier {
    public final byte id;
    public final CTBarSerImpl barSer;

    public BarSerSizeSupplier(CTBarSerImpl cTBarSerImpl, byte b) {
        this.id = b;
        this.barSer = cTBarSerImpl;
    }

    @Override
    public final Object get() {
        byte b = this.id;
        CTBarSerImpl cTBarSerImpl = this.barSer;
        switch (b) {
            case 0:
                return Integer.valueOf(cTBarSerImpl.sizeOfDPtArray());
            default:
                return Integer.valueOf(cTBarSerImpl.sizeOfTrendlineArray());
        }
    }
}
