/*
 * Supplies one boxed int read from a last-cell-of-row record, chosen by a kind byte fixed at
 * construction: kind 0 gives the row index and any other kind gives the last column number.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.eventusermodel.dummyrecord.LastCellOfRowDummyRecord;

public final class LastCellRowSupplier implements Supplier {
    public final byte kind;
    public final LastCellOfRowDummyRecord target;

    public LastCellRowSupplier(LastCellOfRowDummyRecord lastCellOfRowDummyRecord, byte b) {
        this.kind = b;
        this.target = lastCellOfRowDummyRecord;
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        LastCellOfRowDummyRecord lastCellOfRowDummyRecord = this.target;
        // The record is read on each get call, so the value is not fixed when the supplier is
        // built.
        switch (b) {
            case 0:
                return Integer.valueOf(lastCellOfRowDummyRecord.getRow());
            default:
                return Integer.valueOf(lastCellOfRowDummyRecord.getLastColumnNumber());
        }
    }
}
