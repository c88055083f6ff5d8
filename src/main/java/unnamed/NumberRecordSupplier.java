/*
 * Supplier bound to one POI NumberRecord that returns, by kind, either NumberRecord.a applied to
 * the record or the record's value.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.NumberRecord;

public final class NumberRecordSupplier implements Supplier {

    public final NumberRecord record;
    // Selects which property get() returns.
    public final byte kind;

    public NumberRecordSupplier(NumberRecord numberRecord, byte kind) {
        this.kind = kind;
        this.record = numberRecord;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        NumberRecord numberRecord = this.record;
        switch (i) {
            case 0:
                return NumberRecord.a(numberRecord);
            default:
                // Kind 1 and every other non-zero value return getValue boxed as a Double.
                return Double.valueOf(numberRecord.getValue());
        }
    }
}
