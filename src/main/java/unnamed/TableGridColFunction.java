/*
 * Adapts reading or inserting a grid column at an Integer index of a DrawingML table grid to a
 * Function, chosen by the fixed byte code.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableGridImpl;

public final class TableGridColFunction implements Function {
    public final byte type;
    public final CTTableGridImpl grid;

    public TableGridColFunction(CTTableGridImpl cTTableGridImpl, byte b) {
        this.type = b;
        this.grid = cTTableGridImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.type;
        CTTableGridImpl cTTableGridImpl = this.grid;
        // A null argument fails here on unboxing. Code 0 reads the column at the index, and every
        // other code inserts a new column there.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                return cTTableGridImpl.getGridColArray(intValue);
            default:
                return cTTableGridImpl.insertNewGridCol(intValue);
        }
    }
}
