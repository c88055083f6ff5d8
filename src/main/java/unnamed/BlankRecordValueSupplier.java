/*
 * Supplies one field of the wrapped BlankRecord as a boxed value, picked by kind: 0 gives the row
 * as an Integer, 1 gives the column as a Short, and any other value gives the XF index as a Short.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.BlankRecord;

public final class BlankRecordValueSupplier implements Supplier {
    // Selects which record value this instance supplies
    public final byte kind;
    public final BlankRecord blankRecord;

    public BlankRecordValueSupplier(BlankRecord blankRecord, byte kind) {
        this.kind = kind;
        this.blankRecord = blankRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.blankRecord.getRow());
            case 1:
                return Short.valueOf(this.blankRecord.getColumn());
            default:
                return Short.valueOf(this.blankRecord.getXFIndex());
        }
    }
}
