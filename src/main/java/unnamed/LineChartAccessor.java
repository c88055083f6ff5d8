/*
 * Function over an Integer index that reads or inserts series and axis-id elements of one
 * CTLineChartImpl, chosen by kind.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineChartImpl;

public final class LineChartAccessor implements Function {

    public final CTLineChartImpl impl;
    // Selects which accessor apply() calls.
    public final byte kind;

    public LineChartAccessor(CTLineChartImpl cTLineChartImpl, byte kind) {
        this.kind = kind;
        this.impl = cTLineChartImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        CTLineChartImpl cTLineChartImpl = this.impl;
        // The argument is cast and unboxed, so null gives a NullPointerException and a non-Integer
        // gives a ClassCastException.
        int intValue = ((Integer) obj).intValue();
        // Kinds 0 and 2 read the element at the index, and kinds 1 and 3 insert a new one there;
        // any value outside 0 to 2, such as 4 or -1, calls insertNewAxId.
        switch (i) {
            case 0:
                return cTLineChartImpl.getSerArray(intValue);
            case 1:
                return cTLineChartImpl.insertNewSer(intValue);
            case 2:
                return cTLineChartImpl.getAxIdArray(intValue);
            default:
                return cTLineChartImpl.insertNewAxId(intValue);
        }
    }
}
