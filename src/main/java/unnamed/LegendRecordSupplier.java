/*
 * Exposes one field of a chart LegendRecord as a Supplier, chosen by the variant byte fixed at
 * construction. Variants 0 and 1 give the upper-left x and y, 2 and 3 the x and y sizes, 4 the
 * type, 5 the spacing, and any other value the options.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.LegendRecord;

public final class LegendRecordSupplier implements Supplier {
    public final LegendRecord record;
    public final byte variant;

    public LegendRecordSupplier(LegendRecord legendRecord, byte variant) {
        this.variant = variant;
        this.record = legendRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        byte variant = this.variant;
        LegendRecord legendRecord = this.record;
        switch (variant) {
            case 0:
                // The getter runs on every get call and nothing is cached here, so the result
                // follows later changes to the record.
                return legendRecord.getXAxisUpperLeft();
            case 1:
                return legendRecord.getYAxisUpperLeft();
            case 2:
                return legendRecord.getXSize();
            case 3:
                return legendRecord.getYSize();
            case 4:
                return legendRecord.getType();
            case 5:
                return legendRecord.getSpacing();
            default:
                return legendRecord.getOptions();
        }
    }
}
