/*
 * Returns one field of a captured future-record header through a Supplier: kind 0 gives the record
 * type, 1 the grbit flags, and any other value the associated range.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.common.FtrHeader;

public final class FtrHeaderSupplier implements Supplier {
    public final byte kind;
    public final FtrHeader header;

    @Override
    public final Object get() {
        byte k = kind;
        FtrHeader h = header;
        switch (k) {
            default:
                return h.getAssociatedRange();
            case 1:
                return h.getGrbitFrt();
            case 0:
                return h.getRecordType();
        }
    }

    public FtrHeaderSupplier(FtrHeader ftr, byte k) {
        kind = k;
        this.header = ftr;
    }
}
