/*
 * Supplies one value from a DefaultRowHeightRecord, chosen by kind: kind 0 falls through its empty
 * case and returns the option flags, and any other kind returns the row height, both boxed.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.DefaultRowHeightRecord;

public final class RowHeightSupplier implements Supplier {
    public final DefaultRowHeightRecord record;
    public final byte kind;

    public RowHeightSupplier(DefaultRowHeightRecord record, byte b) {
        this.kind = b;
        this.record = record;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                return this.record.getRowHeight();
            }
            case 0: 
        }
        return this.record.getOptionFlags();
    }
}
