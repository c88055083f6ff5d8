/*
 * Supplies one of two values from a captured extended shared-string-table record: kind 0 gives its
 * data size as a boxed value, and any other kind gives its info subrecords.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.ExtSSTRecord;

public final class ExtSstSupplier implements Supplier {
    public final byte kind;
    public final ExtSSTRecord record;

    @Override
    public final Object get() {
        byte k = kind;
        ExtSSTRecord r = record;
        switch (k) {
            case 0:
                return r.getDataSize();
            default:
                return r.getInfoSubRecords();
        }
    }

    public ExtSstSupplier(ExtSSTRecord r, byte k) {
        kind = k;
        record = r;
    }
}
