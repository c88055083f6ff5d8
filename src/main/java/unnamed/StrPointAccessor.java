/*
 * Gives index-based access to the string points of a chart's string data, as a Function of a boxed
 * Integer. Kind 0 returns the point at that index, and any other kind inserts a new point there
 * and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTStrDataImpl;

public final class StrPointAccessor implements Function {
    public final byte kind;
    public final CTStrDataImpl target;

    public StrPointAccessor(CTStrDataImpl cTStrDataImpl, byte b) {
        this.kind = b;
        this.target = cTStrDataImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.kind;
        CTStrDataImpl cTStrDataImpl = this.target;
        // A null argument throws on unboxing before the data is touched.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                return cTStrDataImpl.getPtArray(intValue);
            default:
                return cTStrDataImpl.insertNewPt(intValue);
        }
    }
}
