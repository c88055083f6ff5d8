/*
 * Supplies a value from one merged-cells record on demand. Mode 0 returns the record's area count,
 * and any other mode returns the result of passing the record to MergeCellsRecord.b.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.MergeCellsRecord;

public final class MergeCellsSupplier implements Supplier {

    public final byte mode;
    public final MergeCellsRecord mergeCellsRecord;

    public MergeCellsSupplier(MergeCellsRecord mergeCellsRecord, byte b) {
        this.mode = b;
        this.mergeCellsRecord = mergeCellsRecord;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0: {
                // The count is autoboxed to fit Supplier's Object return type.
                return mergeCellsRecord.getNumAreas();
            }
            default: {
                return MergeCellsRecord.b(mergeCellsRecord);
            }
        }
    }
}
