/*
 * Maps an Integer index to a cell style format entry of the given collection. Id 0 reads the
 * existing entry at that index; any other id inserts a new entry there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellStyleXfsImpl;

public final class CellStyleXfFunction implements Function {
    public final byte id;
    public final CTCellStyleXfsImpl cellStyleXfs;

    public CellStyleXfFunction(CTCellStyleXfsImpl cTCellStyleXfsImpl, byte b) {
        this.id = b;
        this.cellStyleXfs = cTCellStyleXfsImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.id;
        CTCellStyleXfsImpl cTCellStyleXfsImpl = this.cellStyleXfs;
        // Non-Integer input throws ClassCastException and null throws NullPointerException.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                return cTCellStyleXfsImpl.getXfArray(intValue);
            default:
                return cTCellStyleXfsImpl.insertNewXf(intValue);
        }
    }
}
