/*
 * Function from an Integer index to an r element of a pivot cache records bean: kind 0 returns the
 * existing element at that index, and any other kind inserts a new one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCacheRecordsImpl;

public final class PivotCacheRecordsAccessor implements Function {
    public final byte kind;

    public final CTPivotCacheRecordsImpl impl;

    public PivotCacheRecordsAccessor(CTPivotCacheRecordsImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public Object apply(Object arg) {
        int index = (Integer) arg;

        switch (kind) {
            case 0:
                return impl.getRArray(index);
            default:
                return impl.insertNewR(index);
        }
    }
}
