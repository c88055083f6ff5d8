/*
 * Supplies one of three properties of an HSSF CellRecord, chosen by the selector given at
 * construction. Selector 0 gives the row, 1 gives the column and any other value gives the XF
 * index, each boxed on return.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.CellRecord;

public final class CellRecordSupplier implements Supplier
{
    public final byte selector;
    public final CellRecord target;
    
    public CellRecordSupplier(final CellRecord target, final byte selector) {
        this.selector = selector;
        this.target = target;
    }
    
    @Override
    public final Object get() {
        final byte selector = this.selector;
        final CellRecord target = this.target;
        switch (selector) {
            // Written first, but it covers every selector except 0 and 1, for example 2 or -1.
            default: {
                return target.getXFIndex();
            }
            case 0: {
                return target.getRow();
            }
            case 1: {
                return target.getColumn();
            }
        }
    }
}
