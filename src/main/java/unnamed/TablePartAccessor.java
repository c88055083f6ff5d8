/*
 * Gives index-based access to a worksheet's table-part references, as a Function of a boxed
 * Integer. Kind 0 returns the existing table part at that index, and any other kind inserts a new
 * one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTablePartsImpl;

public final class TablePartAccessor implements Function {
    public final byte kind;
    public final CTTablePartsImpl target;

    public TablePartAccessor(CTTablePartsImpl cTTablePartsImpl, byte b) {
        this.kind = b;
        this.target = cTTablePartsImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.kind;
        CTTablePartsImpl cTTablePartsImpl = this.target;
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                return cTTablePartsImpl.getTablePartArray(intValue);
            default:
                // After an insert, the part that sat at this index is found at index + 1.
                return cTTablePartsImpl.insertNewTablePart(intValue);
        }
    }
}
