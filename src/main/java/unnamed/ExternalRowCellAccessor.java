/*
 * Turns an external row into a Function from an Integer index to a cell. Kind 0 returns the cell
 * already at that index, and any other kind inserts a new cell there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalRowImpl;

public final class ExternalRowCellAccessor implements Function {
    public final byte kind;
    public final CTExternalRowImpl row;

    public ExternalRowCellAccessor(CTExternalRowImpl row, byte kind) {
        this.kind = kind;
        this.row = row;
    }

    @Override
    public final Object apply(Object o) {
        byte kind = this.kind;
        CTExternalRowImpl row = this.row;
        int index = (Integer) o;
        return switch (kind) {
            default -> row.insertNewCell(index);
            case 0 -> row.getCellArray(index);
        };
    }
}
