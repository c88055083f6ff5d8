/*
 * Lazily reads one value from a list-box data subrecord, with the byte fixed at construction
 * choosing which value. Each get() consults the record again, so it reflects the record's current
 * state.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.LbsDataSubRecord;

public final class LbsDataSupplier implements Supplier
{
    /**
     * Values 0 to 9 each pick a branch, and any other value falls to the default g accessor.
     */
    public final byte index;
    public final LbsDataSubRecord record;

    public LbsDataSupplier(LbsDataSubRecord record, byte index) {
        this.index = index;
        this.record = record;
    }

    @Override
    public final Object get() {
        // Only the getFormula and getNumberOfItems branches call instance getters. The rest pass
        // the record to static accessors of LbsDataSubRecord.
        return switch(this.index) {
            case 0 -> {
                yield LbsDataSubRecord.f(this.record);
            }
            case 1 -> {
                yield LbsDataSubRecord.e(this.record);
            }
            case 2 -> {
                yield LbsDataSubRecord.c(this.record);
            }
            case 3 -> {
                yield LbsDataSubRecord.i(this.record);
            }
            case 4 -> {
                yield this.record.getFormula();
            }
            case 5 -> {
                yield LbsDataSubRecord.a(this.record);
            }
            case 6 -> {
                // A primitive result here is boxed, since the raw Supplier returns Object.
                yield this.record.getNumberOfItems();
            }
            case 7 -> {
                yield LbsDataSubRecord.d(this.record);
            }
            case 8 -> {
                yield LbsDataSubRecord.b(this.record);
            }
            case 9 -> {
                yield LbsDataSubRecord.h(this.record);
            }
            default -> {
                yield LbsDataSubRecord.g(this.record);
            }
        };
    }
}
