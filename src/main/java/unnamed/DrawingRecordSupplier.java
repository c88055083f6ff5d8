/*
 * Gives data from one stored drawing record on each get: mode 0 returns its record data, and any
 * other mode returns the result of the record class's static helper a applied to it.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.DrawingRecord;

public final class DrawingRecordSupplier implements Supplier {
    public final byte mode;
    public final DrawingRecord record;

    public DrawingRecordSupplier(DrawingRecord drawingRecord, byte mode) {
        this.mode = mode;
        this.record = drawingRecord;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return this.record.getRecordData();
            default:
                // Reached for every mode other than 0.
                return DrawingRecord.a(this.record);
        }
    }
}
