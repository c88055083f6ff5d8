/*
 * Exposes a row bound of an index record as a Supplier chosen by a kind byte. Kind 0 supplies the
 * first row, and any other kind supplies the value from getLastRowAdd1; each result is boxed to an
 * Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.IndexRecord;

public final class IndexRowSupplier
implements Supplier {
    // selects which row bound get() returns
    public final byte kind;
    /**
     * Read again on every get(), so changes to it are reflected.
     */
    public final IndexRecord record;

    public IndexRowSupplier(IndexRecord indexRecord, byte by) {
        this.kind = by;
        this.record = indexRecord;
    }

    @Override
    public final Object get() {
        byte by = this.kind;
        IndexRecord indexRecord = this.record;
        switch (by) {
            case 0: {
                return indexRecord.getFirstRow();
            }
            default: {
                return indexRecord.getLastRowAdd1();
            }
        }
    }
}
