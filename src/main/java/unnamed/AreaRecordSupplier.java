/*
 * Wraps one AreaRecord with a kind code so that a single Supplier reads one of its properties on
 * each get call: the format flags, or one of the stacked, percentage and shadow options. Results
 * come back boxed.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.AreaRecord;

public final class AreaRecordSupplier implements Supplier {
    public final byte kind;
    public final AreaRecord record;

    public AreaRecordSupplier(AreaRecord areaRecord, byte b) {
        this.kind = b;
        this.record = areaRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Kinds 0 to 2 each pick a property; any other value, not only 3, returns the shadow
        // option.
        switch (this.kind) {
            case 0:
                return this.record.getFormatFlags();
            case 1:
                return this.record.isStacked();
            case 2:
                return this.record.isDisplayAsPercentage();
            default:
                return this.record.isShadow();
        }
    }
}
