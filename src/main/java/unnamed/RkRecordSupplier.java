/*
 * Wraps one read of an RKRecord as a Supplier, with the kind byte deciding which value get returns
 * on each call.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.RKRecord;

public final class RkRecordSupplier implements Supplier {
    public final byte kind;
    public final RKRecord target;

    public RkRecordSupplier(RKRecord target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        RKRecord target = this.target;
        // Kind 0 goes through the record's static a method. Every other value returns the RK
        // number.
        switch (kind) {
            case 0:
                return RKRecord.a(target);
            default:
                return target.getRKNumber();
        }
    }
}
