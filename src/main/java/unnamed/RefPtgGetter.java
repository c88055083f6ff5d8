/*
 * Wraps a formula cell reference as a Supplier of one of its properties, chosen by a variant fixed
 * at construction. Variant 0 gives the row, 1 whether the row is relative, 2 the column, 3 whether
 * the column is relative, and any other value the reference formatted as a string. Primitive
 * results come back boxed.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.RefPtgBase;

public final class RefPtgGetter implements Supplier {
    // selects which property of the reference is returned
    public final byte variant;
    public final RefPtgBase ptg;

    public RefPtgGetter(RefPtgBase ptg, byte variant) {
        this.variant = variant;
        this.ptg = ptg;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        byte variant = this.variant;
        RefPtgBase ptg = this.ptg;
        switch (variant) {
            case 0:
                return ptg.getRow();
            case 1:
                return ptg.isRowRelative();
            case 2:
                return ptg.getColumn();
            case 3:
                return ptg.isColRelative();
            default:
                return ptg.formatReferenceAsString();
        }
    }
}
