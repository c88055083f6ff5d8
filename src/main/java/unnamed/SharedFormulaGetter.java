/*
 * Wraps a shared formula record as a Supplier of one of its properties, all read when get is
 * called. Variant 0 returns the record's range, 1 the result of SharedFormulaRecord.b on it, and
 * any other value the result of SharedFormulaRecord.a.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.SharedFormulaRecord;

public final class SharedFormulaGetter implements Supplier {
    // selects which property of the record is returned
    public final byte variant;
    public final SharedFormulaRecord record;

    public SharedFormulaGetter(SharedFormulaRecord record, byte variant) {
        this.variant = variant;
        this.record = record;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        byte variant = this.variant;
        SharedFormulaRecord record = this.record;
        switch (variant) {
            case 0:
                return record.getRange();
            case 1:
                return SharedFormulaRecord.b(record);
            default:
                return SharedFormulaRecord.a(record);
        }
    }
}
