/*
 * Supplies one property of a MulBlankRecord, chosen by the variant byte. Variant 0 gives the row,
 * 1 the first column and 2 the last column, each boxed as Integer; any other value returns
 * MulBlankRecord.a applied to the record.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.MulBlankRecord;

public final class MulBlankRecordSupplier implements Supplier {
    public final MulBlankRecord record;
    /**
     * Fixed at construction; every value outside 0 to 2 reaches the default branch.
     */
    public final byte variant;

    public MulBlankRecordSupplier(MulBlankRecord mulBlankRecord, byte variant) {
        this.variant = variant;
        this.record = mulBlankRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        byte variant = this.variant;
        MulBlankRecord mulBlankRecord = this.record;
        switch (variant) {
            case 0:
                return Integer.valueOf(mulBlankRecord.getRow());
            case 1:
                return Integer.valueOf(mulBlankRecord.getFirstColumn());
            case 2:
                return Integer.valueOf(mulBlankRecord.getLastColumn());
            default:
                return MulBlankRecord.a(mulBlankRecord);
        }
    }
}
