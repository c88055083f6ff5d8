/*
 * Reads one property of a captured BarRecord on each get call, chosen by a kind code fixed at
 * construction: a spacing value, the raw format flags, or one of four boolean options. The record
 * is read when get runs, so the result reflects its state at that moment.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.BarRecord;

public final class BarRecordSupplier implements Supplier {
    public final byte kind;
    public final BarRecord record;

    public BarRecordSupplier(BarRecord barRecord, byte b) {
        this.kind = b;
        this.record = barRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Kinds 0 to 5 are explicit; any other value, including negatives, returns the shadow
        // option.
        switch (this.kind) {
            case 0:
                return this.record.getBarSpace();
            case 1:
                return this.record.getCategorySpace();
            case 2:
                return this.record.getFormatFlags();
            case 3:
                return this.record.isHorizontal();
            case 4:
                return this.record.isStacked();
            case 5:
                return this.record.isDisplayAsPercentage();
            default:
                return this.record.isShadow();
        }
    }
}
