/*
 * Defers one of three static DataLabelExtensionRecord calls on the stored record until get(), with
 * the constructor's kind byte choosing which.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.DataLabelExtensionRecord;

public final class DataLabelExtensionSupplier implements Supplier {
    public final byte kind;
    public final DataLabelExtensionRecord record;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return DataLabelExtensionRecord.c(this.record);
            case 1:
                return DataLabelExtensionRecord.a(this.record);
            // Kinds 0 and 1 are matched exactly; 2 and every other byte value, negatives included,
            // reach this call.
            default:
                return DataLabelExtensionRecord.b(this.record);
        }
    }

    public DataLabelExtensionSupplier(DataLabelExtensionRecord dataLabelExtensionRecord, byte kind) {
        this.kind = kind;
        this.record = dataLabelExtensionRecord;
    }
}
