/*
 * Replaces the entry at a given index in one of a bar chart's lists (series, axis ids or series
 * lines) through a single BiConsumer chosen by kind.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTBarSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTChartLines;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarChartImpl;

public final class BarChartSetter implements BiConsumer {
    public final byte kind;
    public final CTBarChartImpl barChart;

    @Override
    public final void accept(Object a, Object b) {
        byte k = kind;
        CTBarChartImpl ch = barChart;
        int index;
        // Kind 0 sets a series, 1 an axis id, and any other value a series-lines entry; the first
        // argument is unboxed as the index and the second is cast to the list's element type, so a
        // mismatched object throws ClassCastException.
        switch (k) {
            default:
                index = (int) a;
                ch.setSerLinesArray(index, (CTChartLines) b);
                break;
            case 1:
                index = (int) a;
                ch.setAxIdArray(index, (CTUnsignedInt) b);
                break;
            case 0:
                index = (int) a;
                ch.setSerArray(index, (CTBarSer) b);
        }
    }

    public BarChartSetter(CTBarChartImpl ch, byte k) {
        kind = k;
        barChart = ch;
    }
}
