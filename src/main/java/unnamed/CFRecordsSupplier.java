/*
 * Lets a conditional-formatting records aggregate be read on demand through a Supplier. Type 0
 * returns the aggregate's header; any other type passes the aggregate to the static helper a and
 * returns its result.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.aggregates.CFRecordsAggregate;

public final class CFRecordsSupplier implements Supplier {
    public final byte type;
    public final CFRecordsAggregate aggregate;

    public CFRecordsSupplier(CFRecordsAggregate cFRecordsAggregate, byte type) {
        this.type = type;
        this.aggregate = cFRecordsAggregate;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return this.aggregate.getHeader();
            default:
                return CFRecordsAggregate.a(this.aggregate);
        }
    }
}
