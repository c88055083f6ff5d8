/*
 * A supplier bound to one ProtectRecord. A nonzero kind returns the record's getProtect() result,
 * boxed, and kind 0 returns what the static helper ProtectRecord.a gives for the same record.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.ProtectRecord;

public final class ProtectRecordSupplier implements Supplier {
    public final byte kind;
    public final ProtectRecord record;

    public ProtectRecordSupplier(ProtectRecord protectRecord, byte b) {
        this.kind = b;
        this.record = protectRecord;
    }

    @Override
    public final Object get() {
        byte by = this.kind;
        ProtectRecord record = this.record;
        if (by != 0) {
            return record.getProtect();
        }
        return ProtectRecord.a(record);
    }
}
