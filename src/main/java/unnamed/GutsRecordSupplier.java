/*
 * Reads one field of a GutsRecord only when get() is called, boxed as a Short. Kind 0 gives the
 * left row gutter, 1 the top column gutter, 2 the maximum row level, and any other kind the
 * maximum column level.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.GutsRecord;

public final class GutsRecordSupplier implements Supplier {
    public final byte kind;
    public final GutsRecord record;

    public GutsRecordSupplier(GutsRecord gutsRecord, byte b) {
        this.kind = b;
        this.record = gutsRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        GutsRecord gutsRecord = this.record;
        switch (this.kind) {
            case 0:
                return Short.valueOf(gutsRecord.getLeftRowGutter());
            case 1:
                return Short.valueOf(gutsRecord.getTopColGutter());
            case 2:
                return Short.valueOf(gutsRecord.getRowLevelMax());
            default:
                return Short.valueOf(gutsRecord.getColLevelMax());
        }
    }
}
