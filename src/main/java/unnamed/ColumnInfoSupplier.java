/*
 * Lets one field of a ColumnInfoRecord be read through a Supplier, with the constructor's mode
 * choosing which one: first or last column, width, XF index, the record's static a, hidden flag,
 * outline level, or the collapsed flag for any mode outside 0 to 6. Each get calls the record
 * again, so it returns the value at that moment.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.ColumnInfoRecord;

public final class ColumnInfoSupplier implements Supplier {

    public final byte mode;
    public final ColumnInfoRecord record;

    public ColumnInfoSupplier(ColumnInfoRecord record, byte mode) {
        this.mode = mode;
        this.record = record;
    }

    @Override
    public Object get() {
        return switch (mode) {
            case 0 -> record.getFirstColumn();
            case 1 -> record.getLastColumn();
            case 2 -> record.getColumnWidth();
            case 3 -> record.getXFIndex();
            case 4 -> ColumnInfoRecord.a(record);
            case 5 -> record.getHidden();
            case 6 -> record.getOutlineLevel();
            default -> record.getCollapsed();
        };
    }
}
