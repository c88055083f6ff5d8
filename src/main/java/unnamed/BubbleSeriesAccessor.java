/*
 * Turns a bubble series into a Function of an index. It reads or inserts a trendline, an error-bar
 * entry or a data point, as the kind byte picks.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleSerImpl;

public final class BubbleSeriesAccessor implements Function {
    public final byte kind;
    public final CTBubbleSerImpl impl;

    public BubbleSeriesAccessor(CTBubbleSerImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object arg) {
        byte kind = this.kind;
        CTBubbleSerImpl obj = impl;
        // A null or non-Integer argument fails here. The get cases read an existing entry, while
        // the insert cases (2, 3 and default) add a new one at that index.
        int i = (Integer) arg;
        switch (kind) {
            case 0:
                return obj.getTrendlineArray(i);
            case 1:
                return obj.getErrBarsArray(i);
            case 2:
                return obj.insertNewErrBars(i);
            case 3:
                return obj.insertNewTrendline(i);
            case 4:
                return obj.getDPtArray(i);
            default:
                return obj.insertNewDPt(i);
        }
    }
}
