/*
 * Removes the element at an Integer index from one of three lists on a stored bar chart: series
 * for mode 0, axis ids for mode 1, and series lines for every other mode.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarChartImpl;

public final class BarChartRemover implements Consumer {
    public final byte mode;
    public final CTBarChartImpl chart;

    public BarChartRemover(CTBarChartImpl chart, byte mode) {
        this.mode = mode;
        this.chart = chart;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                // The index is unboxed first, so a null argument throws NullPointerException.
                this.chart.removeSer(((Integer) obj).intValue());
                return;
            case 1:
                this.chart.removeAxId(((Integer) obj).intValue());
                return;
            default:
                this.chart.removeSerLines(((Integer) obj).intValue());
                return;
        }
    }
}
