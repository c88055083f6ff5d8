/*
 * Reports, each time get() is called, how many children of one kind a line-chart XML element
 * holds: type 0 counts series and any other value counts axis ids, with the int returned boxed as
 * an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineChartImpl;

public final class LineChartCountSupplier implements Supplier {
    public final byte type;
    public final CTLineChartImpl chart;

    public LineChartCountSupplier(CTLineChartImpl chart, byte type) {
        this.type = type;
        this.chart = chart;
    }

    @Override
    public final Object get() {
        byte type = this.type;
        CTLineChartImpl chart = this.chart;
        int size;
        switch (type) {
            case 0:
                size = chart.sizeOfSerArray();
                break;
            default:
                size = chart.sizeOfAxIdArray();
                break;
        }
        return size;
    }
}
