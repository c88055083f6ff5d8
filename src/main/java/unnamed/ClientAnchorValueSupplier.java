/*
 * Reads one field from a fixed Escher client-anchor record on each get, so the value reflects the
 * record at call time, not at construction. Modes 0 to 8 return, boxed as Short, the flag and then
 * the first and second corner's column, dx, row and dy, in that order; any other mode returns the
 * remaining data.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherClientAnchorRecord;

public final class ClientAnchorValueSupplier implements Supplier {
    public final byte mode;
    public final EscherClientAnchorRecord record;

    public ClientAnchorValueSupplier(EscherClientAnchorRecord escherClientAnchorRecord, byte mode) {
        this.mode = mode;
        this.record = escherClientAnchorRecord;
    }

    @Override
    public final Object get() {
        EscherClientAnchorRecord escherClientAnchorRecord = record;
        switch (mode) {
            case 0:
                return Short.valueOf(escherClientAnchorRecord.getFlag());
            case 1:
                return Short.valueOf(escherClientAnchorRecord.getCol1());
            case 2:
                return Short.valueOf(escherClientAnchorRecord.getDx1());
            case 3:
                return Short.valueOf(escherClientAnchorRecord.getRow1());
            case 4:
                return Short.valueOf(escherClientAnchorRecord.getDy1());
            case 5:
                return Short.valueOf(escherClientAnchorRecord.getCol2());
            case 6:
                return Short.valueOf(escherClientAnchorRecord.getDx2());
            case 7:
                return Short.valueOf(escherClientAnchorRecord.getRow2());
            case 8:
                return Short.valueOf(escherClientAnchorRecord.getDy2());
            default:
                // For example mode 9, or a negative mode, lands here rather than failing.
                return escherClientAnchorRecord.getRemainingData();
        }
    }
}
