/*
 * Exposes the row or column of an expression token as a boxed Integer Supplier: kind 0 gives the
 * row, and any other kind gives the column. Both are read on each get call.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.ExpPtg;

public final class ExpPtgCoordinateSupplier implements Supplier {
    public final byte kind;
    public final ExpPtg ptg;

    public ExpPtgCoordinateSupplier(ExpPtg ptg, byte kind) {
        this.kind = kind;
        this.ptg = ptg;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        ExpPtg ptg = this.ptg;
        switch (kind) {
            case 0:
                return Integer.valueOf(ptg.getRow());
            default:
                return Integer.valueOf(ptg.getColumn());
        }
    }
}
