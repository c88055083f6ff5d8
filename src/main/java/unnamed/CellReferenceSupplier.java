/*
 * Defers one read of a CellReference until get() runs. kind chooses the sheet name, the row, the
 * column, the row-absolute or column-absolute flag, or the formatted reference string.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.util.CellReference;

public final class CellReferenceSupplier implements Supplier {
    public final byte kind;
    public final CellReference reference;

    public CellReferenceSupplier(CellReference reference, byte kind) {
        this.kind = kind;
        this.reference = reference;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.reference.getSheetName();
            // The primitive results of getRow, getCol and the two absolute checks are autoboxed,
            // because get must return an Object.
            case 1:
                return this.reference.getRow();
            case 2:
                return this.reference.getCol();
            case 3:
                return this.reference.isRowAbsolute();
            case 4:
                return this.reference.isColAbsolute();
            default:
                return this.reference.formatAsString();
        }
    }
}
