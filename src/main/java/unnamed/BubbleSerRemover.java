/*
 * Removes one child from a fixed bubble-chart series at the Integer index passed to accept: mode 0
 * removes an error-bars entry, mode 1 a trendline, and any other mode a data point.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleSerImpl;

public final class BubbleSerRemover implements Consumer {
    public final byte mode;
    public final CTBubbleSerImpl series;

    public BubbleSerRemover(CTBubbleSerImpl cTBubbleSerImpl, byte mode) {
        this.mode = mode;
        this.series = cTBubbleSerImpl;
    }

    @Override
    public final void accept(Object obj) {
        // A null argument fails on unboxing, so nothing is removed.
        int i = ((Integer) obj).intValue();
        switch (this.mode) {
            case 0:
                this.series.removeErrBars(i);
                return;
            case 1:
                this.series.removeTrendline(i);
                return;
            default:
                this.series.removeDPt(i);
                return;
        }
    }
}
