/*
 * Supplier exposing one field of a MulRKRecord chosen by byte code: 0 gives the row, 1 the first
 * column and 2 the last column, each autoboxed. Any other code returns MulRKRecord.a applied to
 * the record.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.MulRKRecord;

public final class MulRKFieldSupplier
        implements Supplier {
    public final byte type;
    public final MulRKRecord target;

    public MulRKFieldSupplier(MulRKRecord mulRKRecord, byte b) {
        this.type = b;
        this.target = mulRKRecord;
    }

    @Override
    public final Object get() {
        byte b = this.type;
        MulRKRecord mulRKRecord = this.target;
        switch (b) {
            case 0: {
                return mulRKRecord.getRow();
            }
            case 1: {
                return mulRKRecord.getFirstColumn();
            }
            case 2: {
                return mulRKRecord.getLastColumn();
            }
        }
        return MulRKRecord.a(mulRKRecord);
    }
}
