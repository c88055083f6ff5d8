/*
 * Maps a boxed int index to a child of a line-series chart element, with a kind byte fixed at
 * construction choosing the operation: kind 0 reads a data point, 1 inserts a new data point, 2
 * reads a trendline and any other kind inserts a new trendline.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineSerImpl;

public final class LineSerAccessor implements Function {
    public final byte kind;
    public final CTLineSerImpl target;

    public LineSerAccessor(CTLineSerImpl cTLineSerImpl, byte b) {
        this.kind = b;
        this.target = cTLineSerImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.kind;
        CTLineSerImpl cTLineSerImpl = this.target;
        // The index is unboxed before the switch, so a null or non-Integer argument fails for
        // every kind before the series is touched.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                return cTLineSerImpl.getDPtArray(intValue);
            case 1:
                return cTLineSerImpl.insertNewDPt(intValue);
            case 2:
                return cTLineSerImpl.getTrendlineArray(intValue);
            default:
                return cTLineSerImpl.insertNewTrendline(intValue);
        }
    }
}
