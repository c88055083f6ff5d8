/*
 * Exposes one field of a BOFRecord as a Supplier, with the selector byte choosing which field each
 * get call reads; integer getters are boxed.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.BOFRecord;

public final class BofRecordValueSupplier implements Supplier {
    /**
     * 0 gives the version, 1 the type, 2 the result of the static helper BOFRecord.a, 3 the build,
     * 4 the build year and 5 the history bit mask; anything else falls to the required version.
     */
    public final byte selector;

    public final BOFRecord record;

    @Override // java.util.function.Supplier
    public final Object get() {
        // The record is read on every call rather than at construction, so later changes to it
        // show in the supplied value.
        switch (this.selector) {
            case 0:
                return Integer.valueOf(this.record.getVersion());
            case 1:
                return Integer.valueOf(this.record.getType());
            case 2:
                return BOFRecord.a(this.record);
            case 3:
                return Integer.valueOf(this.record.getBuild());
            case 4:
                return Integer.valueOf(this.record.getBuildYear());
            case 5:
                return Integer.valueOf(this.record.getHistoryBitMask());
            default:
                return Integer.valueOf(this.record.getRequiredVersion());
        }
    }

    public BofRecordValueSupplier(BOFRecord bOFRecord, byte b) {
        this.selector = b;
        this.record = bOFRecord;
    }
}
