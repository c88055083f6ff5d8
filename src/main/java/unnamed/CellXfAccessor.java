/*
 * Wraps a cell-format list as an index Function. Mode 0 returns the existing xf entry at the
 * Integer index; any other mode inserts a new xf entry there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellXfsImpl;

public final class CellXfAccessor implements Function{
    public final byte mode;
    public final CTCellXfsImpl styles;

    public CellXfAccessor(CTCellXfsImpl cTCellXfsImpl, byte b) {
        this.mode = b;
        this.styles = cTCellXfsImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (mode) {
            case 0:
                return this.styles.getXfArray(((Integer) obj).intValue());
            default:
                return this.styles.insertNewXf(((Integer) obj).intValue());
        }
    }
}
