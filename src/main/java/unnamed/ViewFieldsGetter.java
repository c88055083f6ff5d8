/*
 * Wraps a pivot table view fields record as a Supplier of one value, chosen by a variant fixed at
 * construction. Variants 0 to 3 call ViewFieldsRecord.b, d, e and a on the record, and any other
 * value calls ViewFieldsRecord.c. The record is read when get runs, not at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.pivottable.ViewFieldsRecord;

public final class ViewFieldsGetter implements Supplier {
    // selects which property of the record is returned
    public final byte variant;
    public final ViewFieldsRecord record;

    public ViewFieldsGetter(ViewFieldsRecord record, byte variant) {
        this.variant = variant;
        this.record = record;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        byte variant = this.variant;
        ViewFieldsRecord record = this.record;
        switch (variant) {
            case 0:
                return ViewFieldsRecord.b(record);
            case 1:
                return ViewFieldsRecord.d(record);
            case 2:
                return ViewFieldsRecord.e(record);
            case 3:
                return ViewFieldsRecord.a(record);
            default:
                return ViewFieldsRecord.c(record);
        }
    }
}
