/*
 * Wraps an ArrayPtg and a selector byte as a Supplier, and each get call runs the query that the
 * byte chose at construction. Kinds 3 and 4 return the column and row counts, which are boxed as
 * Integer at the shared return.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.ArrayPtg;

public final class ArrayPtgSupplier implements Supplier {
    public final byte kind;
    public final ArrayPtg target;

    public ArrayPtgSupplier(ArrayPtg arrayPtg, byte b) {
        this.kind = b;
        this.target = arrayPtg;
    }

    @Override
    public final Object get() {
        int count;
        switch (this.kind) {
            case 0:
                return ArrayPtg.c(this.target);
            case 1:
                return ArrayPtg.d(this.target);
            case 2:
                return ArrayPtg.a(this.target);
            case 3:
                count = this.target.getColumnCount();
                break;
            case 4:
                count = this.target.getRowCount();
                break;
            // Every byte value other than 0 to 4, including negative ones, lands here.
            default:
                return ArrayPtg.b(this.target);
        }
        return count;
    }
}
