/*
 * Wraps one read of an OldSheetRecord as a Supplier, with a kind byte, fixed at construction,
 * choosing which value get returns. The same record is read again on every call.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.OldSheetRecord;

public final class OldSheetSupplier implements Supplier {
    public final byte kind;
    public final OldSheetRecord target;

    public OldSheetSupplier(OldSheetRecord target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        OldSheetRecord target = this.target;
        // Kind 0 gives the BOF position, and kinds 1 and 2 go through the record's static a and b
        // methods. Every other value returns the sheet name.
        switch (kind) {
            case 0:
                return target.getPositionOfBof();
            case 1:
                return OldSheetRecord.b(target);
            case 2:
                return OldSheetRecord.a(target);
            default:
                return target.getSheetname();
        }
    }
}
