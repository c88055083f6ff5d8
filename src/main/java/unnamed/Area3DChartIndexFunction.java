/*
 * Gives index-based access to the series and axis-id lists of a 3D area chart through one
 * Function, with kind choosing whether the Integer argument reads an existing entry or inserts a
 * new one at that position.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTArea3DChartImpl;

public final class Area3DChartIndexFunction implements Function {
    public final byte kind;
    public final CTArea3DChartImpl chart;

    @Override
    public final Object apply(Object a) {
        int index;
        byte k = kind;
        CTArea3DChartImpl c = chart;
        // Kinds 0 and 2 read, while 1 and any unlisted value insert; the argument is cast to
        // Integer and unboxed, so a null argument throws NullPointerException.
        switch (k) {
            default:
                return c.insertNewSer((int) a);
            case 2:
                index = (int) a;
                return c.getSerArray(index);
            case 1:
                return c.insertNewAxId((int) a);
            case 0:
                index = (int) a;
                return c.getAxIdArray(index);
        }
    }

    public Area3DChartIndexFunction(CTArea3DChartImpl ch, byte k) {
        kind = k;
        chart = ch;
    }
}
