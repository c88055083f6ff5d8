/*
 * Lets a Function that takes an Integer index drive one CTAreaSerImpl call, chosen by kind:
 * reading the data point, error bars or trendline at that index, or inserting a new one there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaSerImpl;

public final class AreaSerFunction implements Function {
    public final byte kind;
    public final CTAreaSerImpl impl;

    public AreaSerFunction(CTAreaSerImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be an Integer, or the cast throws ClassCastException; a null argument
        // throws NullPointerException on unboxing. Kinds 5 and above, and negative kinds, insert a
        // trendline.
        switch (this.kind) {
            case 0:
                return this.impl.getDPtArray(((Integer) obj).intValue());
            case 1:
                return this.impl.getErrBarsArray(((Integer) obj).intValue());
            case 2:
                return this.impl.insertNewErrBars(((Integer) obj).intValue());
            case 3:
                return this.impl.insertNewDPt(((Integer) obj).intValue());
            case 4:
                return this.impl.getTrendlineArray(((Integer) obj).intValue());
            default:
                return this.impl.insertNewTrendline(((Integer) obj).intValue());
        }
    }
}
