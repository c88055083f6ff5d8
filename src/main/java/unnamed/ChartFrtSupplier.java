/*
 * Exposes five static helpers that each take a chart FRT info record as Suppliers, so each can be
 * read on demand from the same record. The byte type chooses the helper, with 0 to 3 mapping to b,
 * f, e and c.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.ChartFRTInfoRecord;

public final class ChartFrtSupplier implements Supplier {
    public final byte type;
    public final ChartFRTInfoRecord record;

    public ChartFrtSupplier(ChartFRTInfoRecord record, byte type) {
        this.type = type;
        this.record = record;
    }

    @Override
    public final Object get() {
        ChartFRTInfoRecord chartFRTInfoRecord = this.record;
        switch (this.type) {
            case 0:
                return ChartFRTInfoRecord.b(chartFRTInfoRecord);
            case 1:
                return ChartFRTInfoRecord.f(chartFRTInfoRecord);
            case 2:
                return ChartFRTInfoRecord.e(chartFRTInfoRecord);
            case 3:
                return ChartFRTInfoRecord.c(chartFRTInfoRecord);
            // Type 4 and any value not matched above end here.
            default:
                return ChartFRTInfoRecord.d(chartFRTInfoRecord);
        }
    }
}
