/*
 * Supplies one value from a TableRecord on each get call. Kind 0 returns the range and kind 1 the
 * flags. Kinds 2, 3 and every other value return the results of static TableRecord helpers that
 * are given the record.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.TableRecord;

public final class TableRecordGetter implements Supplier {
    public final byte kind;
    public final TableRecord target;

    public TableRecordGetter(TableRecord tableRecord, byte b) {
        this.kind = b;
        this.target = tableRecord;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.target.getRange();
            case 1:
                return this.target.getFlags();
            case 2:
                return TableRecord.c(this.target);
            case 3:
                return TableRecord.b(this.target);
            // Catches every byte outside 0 to 3.
            default:
                return TableRecord.a(this.target);
        }
    }
}
