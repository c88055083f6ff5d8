/*
 * Exposes a table formula token's row or column as a Supplier: opcode 0 yields the row, and any
 * other opcode, negative bytes included, yields the column, boxed for the Object result.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.TblPtg;

public final class TblPtgCoordinateSupplier implements Supplier {
    public final TblPtg target;
    public final byte opcode;

    public TblPtgCoordinateSupplier(TblPtg target, byte opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object get() {
        return opcode != 0 ? target.getColumn() : target.getRow();
    }
}
