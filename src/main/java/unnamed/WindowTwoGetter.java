/*
 * Supplier that returns one field of a WindowTwoRecord, boxed on return. Kinds 0 through 5 each
 * choose a named getter, and every other value returns the reserved field.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.WindowTwoRecord;

public final class WindowTwoGetter implements Supplier {
    public final byte kind;
    public final WindowTwoRecord record;

    public WindowTwoGetter(WindowTwoRecord record, byte kind) {
        this.kind = kind;
        this.record = record;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        WindowTwoRecord record = this.record;
        // Each call reads the record at that moment, so a later change to the record shows in the
        // next get.
        switch (kind) {
            case 0: {
                return record.getOptions();
            }
            case 1: {
                return record.getTopRow();
            }
            case 2: {
                return record.getLeftCol();
            }
            case 3: {
                return record.getHeaderColor();
            }
            case 4: {
                return record.getPageBreakZoom();
            }
            case 5: {
                return record.getNormalZoom();
            }
        }
        return record.getReserved();
    }
}
