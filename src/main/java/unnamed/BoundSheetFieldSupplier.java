/*
 * Exposes one field of a bound-sheet record as a Supplier, picked by the kind byte. Kinds 0 to 3
 * give the BOF position, two static-helper values and the sheet name, and kinds 4 and up give the
 * hidden flags.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.BoundSheetRecord;

public final class BoundSheetFieldSupplier implements Supplier {
    public final byte kind;
    public final BoundSheetRecord record;

    public BoundSheetFieldSupplier(BoundSheetRecord record, byte kind) {
        this.kind = kind;
        this.record = record;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        BoundSheetRecord record = this.record;
        // Int and boolean results are boxed because Supplier returns Object. Any kind above 4,
        // including negative bytes, reads isVeryHidden.
        switch (kind) {
            case 0:
                return Integer.valueOf(record.getPositionOfBof());
            case 1:
                return BoundSheetRecord.a(record);
            case 2:
                return BoundSheetRecord.c(record);
            case 3:
                return record.getSheetname();
            case 4:
                return Boolean.valueOf(record.isHidden());
            default:
                return Boolean.valueOf(record.isVeryHidden());
        }
    }
}
