/*
 * Gives index-based access to the dash stops of a custom dash list: kind 0 returns the stop at the
 * given position, and any other kind inserts a new stop there and returns it; the argument must be
 * an Integer.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDashStopListImpl;

public final class DashStopListFunction implements Function {
    public final byte kind;
    public final CTDashStopListImpl stopList;

    @Override
    public final Object apply(Object a) {
        byte k = kind;
        CTDashStopListImpl sl = stopList;
        int index;
        switch (k) {
            default:
                return sl.insertNewDs((int) a);
            case 0:
                index = (int) a;
                return sl.getDsArray(index);
        }
    }

    public DashStopListFunction(CTDashStopListImpl sl, byte k) {
        kind = k;
        stopList = sl;
    }
}
