/*
 * Supplies a value computed from one captured ChartEndBlockRecord by passing the record to one of
 * four static ChartEndBlockRecord methods. The kind code fixed at construction picks the method,
 * and the record is passed again on each get call.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.ChartEndBlockRecord;

public final class ChartEndBlockSupplier implements Supplier {
    public final byte kind;
    public final ChartEndBlockRecord record;

    public ChartEndBlockSupplier(ChartEndBlockRecord chartEndBlockRecord, byte b) {
        this.kind = b;
        this.record = chartEndBlockRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Kinds 0, 1 and 2 map to their own methods; any other value goes to d.
        switch (this.kind) {
            case 0:
                return ChartEndBlockRecord.a(this.record);
            case 1:
                return ChartEndBlockRecord.b(this.record);
            case 2:
                return ChartEndBlockRecord.c(this.record);
            default:
                return ChartEndBlockRecord.d(this.record);
        }
    }
}
