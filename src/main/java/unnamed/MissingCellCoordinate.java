/*
 * Supplies the row or column of a placeholder record for an absent spreadsheet cell as a boxed
 * Integer: kind 0 gives the row and any other kind the column, read afresh on each call.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.eventusermodel.dummyrecord.MissingCellDummyRecord;

public final class MissingCellCoordinate implements Supplier {

    public final byte kind;
    public final MissingCellDummyRecord record;

    public MissingCellCoordinate(MissingCellDummyRecord missingCellDummyRecord, byte kind) {
        this.kind = kind;
        this.record = missingCellDummyRecord;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        MissingCellDummyRecord missingCellDummyRecord = this.record;
        switch (kind) {
            case 0:
                return Integer.valueOf(missingCellDummyRecord.getRow());
            default:
                return Integer.valueOf(missingCellDummyRecord.getColumn());
        }
    }
}
