/*
 * Reads one value from a captured chart start block record through a static ChartStartBlockRecord
 * helper chosen by the selector, passing the record itself as the argument on every call.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.ChartStartBlockRecord;

/**
 * Reads one value of a chart start block record, picked by {@code type}.
 */
public final class ChartStartBlockSupplier implements Supplier {

    public final byte type;

    public final ChartStartBlockRecord record;

    public ChartStartBlockSupplier(ChartStartBlockRecord record, byte type) {
        this.type = type;
        this.record = record;
    }

    @Override
    public final Object get() {
        byte b = this.type;
        ChartStartBlockRecord chartStartBlockRecord = this.record;
        // Selectors 0 to 4 each name a helper; 5 and every other value, negative ones included, go
        // to the default helper.
        switch (b) {
            case 0:
                return ChartStartBlockRecord.d(chartStartBlockRecord);
            case 1:
                return ChartStartBlockRecord.e(chartStartBlockRecord);
            case 2:
                return ChartStartBlockRecord.a(chartStartBlockRecord);
            case 3:
                return ChartStartBlockRecord.f(chartStartBlockRecord);
            case 4:
                return ChartStartBlockRecord.c(chartStartBlockRecord);
            default:
                return ChartStartBlockRecord.b(chartStartBlockRecord);
        }
    }
}
