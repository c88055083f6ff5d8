/*
 * Wraps a CTBar3DChartImpl as a Consumer that removes one indexed child element, either an axis id
 * or a series, as the selector picks.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBar3DChartImpl;

public final class Bar3DChartRemover implements Consumer {
    /**
     * 0 removes from the axis-id list, and every other value removes from the series list.
     */
    public final byte selector;

    public final CTBar3DChartImpl chart;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The argument is cast to Integer and unboxed, so null or non-Integer input fails before
        // anything is removed.
        switch (this.selector) {
            case 0:
                this.chart.removeAxId(((Integer) obj).intValue());
                return;
            default:
                this.chart.removeSer(((Integer) obj).intValue());
                return;
        }
    }

    public Bar3DChartRemover(CTBar3DChartImpl cTBar3DChartImpl, byte b) {
        this.selector = b;
        this.chart = cTBar3DChartImpl;
    }
}
