/*
 * Supplies the current size of one repeated child list of an of-pie chart element: kind 0 counts
 * series and any other kind counts series lines. The size is read again on each get, so it
 * reflects later inserts or removals.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTOfPieChartImpl;

public final class OfPieChartCountSupplier implements Supplier {
    public final byte kind;
    public final CTOfPieChartImpl target;

    public OfPieChartCountSupplier(CTOfPieChartImpl cTOfPieChartImpl, byte b) {
        this.kind = b;
        this.target = cTOfPieChartImpl;
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        CTOfPieChartImpl cTOfPieChartImpl = this.target;
        switch (b) {
            case 0:
                return Integer.valueOf(cTOfPieChartImpl.sizeOfSerArray());
            default:
                return Integer.valueOf(cTOfPieChartImpl.sizeOfSerLinesArray());
        }
    }
}
