/*
 * Supplies a boxed byte count from an MMS record, picked by a kind byte fixed at construction:
 * kind 0 returns the added-menu count and any other kind returns the deleted-menu count.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.MMSRecord;

public final class MmsMenuCountSupplier implements Supplier {
    public final byte kind;
    public final MMSRecord target;

    public MmsMenuCountSupplier(MMSRecord mMSRecord, byte b) {
        this.kind = b;
        this.target = mMSRecord;
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        MMSRecord mMSRecord = this.target;
        switch (b) {
            case 0:
                return Byte.valueOf(mMSRecord.getAddMenuCount());
            default:
                return Byte.valueOf(mMSRecord.getDelMenuCount());
        }
    }
}
