/*
 * Reports, as a boxed Integer, a current element count of the captured CTRadarChartImpl. Kind 0
 * counts axId entries with sizeOfAxIdArray, and any other kind counts ser entries with
 * sizeOfSerArray.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarChartImpl;

public final class RadarChartSizeSupplier implements Supplier {

    public final byte kind;

    public final CTRadarChartImpl target;

    public RadarChartSizeSupplier(CTRadarChartImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.target.sizeOfAxIdArray());
            default:
                return Integer.valueOf(this.target.sizeOfSerArray());
        }
    }
}
