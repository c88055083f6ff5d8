/*
 * Captures a pivot-table data item record so that one of six static DataItemRecord methods can be
 * called later through a no-argument Supplier, chosen by the kind byte.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.pivottable.DataItemRecord;

public final class DataItemRecordSupplier implements Supplier {
    public final byte kind;
    public final DataItemRecord record;

    public DataItemRecordSupplier(DataItemRecord record, byte type) {
        this.kind = type;
        this.record = record;
    }

    @Override
    public final Object get() {
        // Nothing is cached: each get call runs the chosen method again on the captured record.
        // Any kind above 4 or below 0 uses b.
        switch (this.kind) {
            case 0:
                return DataItemRecord.f(this.record);
            case 1:
                return DataItemRecord.a(this.record);
            case 2:
                return DataItemRecord.c(this.record);
            case 3:
                return DataItemRecord.e(this.record);
            case 4:
                return DataItemRecord.d(this.record);
            default:
                return DataItemRecord.b(this.record);
        }
    }
}
