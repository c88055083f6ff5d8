/*
 * Supplies one value from the wrapped DSFRecord, picked by kind: 0 returns what the static
 * DSFRecord.a gives for the record, and any other value returns, as a Boolean, whether the BIFF5
 * book stream is present.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.DSFRecord;

public final class DsfRecordSupplier implements Supplier {
    // Selects which record value this instance supplies
    public final byte kind;
    public final DSFRecord dsfRecord;

    public DsfRecordSupplier(DSFRecord dsfRecord, byte kind) {
        this.kind = kind;
        this.dsfRecord = dsfRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return DSFRecord.a(this.dsfRecord);
            default:
                return Boolean.valueOf(this.dsfRecord.isBiff5BookStreamPresent());
        }
    }
}
