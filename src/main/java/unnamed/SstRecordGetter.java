/*
 * Wraps a shared string table record as a Supplier of one of its values. Variant 0 gives the total
 * string count, 1 the unique string count, 2 the result of SSTRecord.b, and any other value that
 * of SSTRecord.a. The two counts are boxed as Integer on return, while the last two cases return
 * their results directly.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.SSTRecord;

public final class SstRecordGetter implements Supplier {
    // selects which property of the record is returned
    public final byte variant;
    public final SSTRecord record;

    public SstRecordGetter(SSTRecord record, byte variant) {
        this.variant = variant;
        this.record = record;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        byte variant = this.variant;
        SSTRecord record = this.record;
        int count;
        switch (variant) {
            case 0:
                count = record.getNumStrings();
                break;
            case 1:
                count = record.getNumUniqueStrings();
                break;
            case 2:
                return SSTRecord.b(record);
            default:
                return SSTRecord.a(record);
        }
        return count;
    }
}
