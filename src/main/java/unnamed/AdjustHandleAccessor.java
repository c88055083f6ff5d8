/*
 * Turns an adjust-handle list into a Function of an index. The kind byte picks whether the Integer
 * argument reads or inserts a polar or an XY handle, so one object can stand in for four different
 * index calls.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTAdjustHandleListImpl;

public final class AdjustHandleAccessor implements Function {
    public final byte kind;
    public final CTAdjustHandleListImpl impl;

    public AdjustHandleAccessor(CTAdjustHandleListImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object arg) {
        byte kind = this.kind;
        CTAdjustHandleListImpl obj = impl;
        // The argument must be a non-null Integer, or the cast or unboxing throws before any list
        // call. Any kind other than 0 to 2 inserts a new XY handle.
        int i = (Integer) arg;
        switch (kind) {
            case 0:
                return obj.getAhPolarArray(i);
            case 1:
                return obj.insertNewAhPolar(i);
            case 2:
                return obj.getAhXYArray(i);
            default:
                return obj.insertNewAhXY(i);
        }
    }
}
