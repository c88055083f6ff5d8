/*
 * Removes one indexed child of an of-pie chart element, acting as a Consumer of Integer. Mode 0
 * removes a series, and any other mode removes a series-lines element at that index.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTOfPieChartImpl;

public final class PieChartSeriesRemover implements Consumer {

    public final byte mode;
    public final CTOfPieChartImpl CTOfPieChartImpl;

    public PieChartSeriesRemover(CTOfPieChartImpl CTOfPieChartImpl, byte b) {
        this.mode = b;
        this.CTOfPieChartImpl = CTOfPieChartImpl;
    }

    @Override
    public final void accept(Object value) {
        // A null argument fails here with NullPointerException on unboxing, before anything is
        // removed.
        int it = (Integer) value;
        switch (mode) {
            case 0: {
                CTOfPieChartImpl.removeSer(it);
                return;
            }
            default: {
                CTOfPieChartImpl.removeSerLines(it);
                return;
            }
        }
    }
}
