/*
 * Wraps one read of a BoolErrRecord as a Supplier: the constructor's mode picks whether get
 * returns the boolean or error flag, the boolean or error value, or the result of the record's
 * static a (mode 0) or b (any mode above 4 or below 0).
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.BoolErrRecord;

public final class BoolErrSupplier implements Supplier {

    public final byte mode;
    public final BoolErrRecord record;

    public BoolErrSupplier(BoolErrRecord record, byte mode) {
        this.mode = mode;
        this.record = record;
    }

    @Override
    public Object get() {
        return switch (mode) {
            case 0 -> BoolErrRecord.a(record);
            case 1 -> record.isBoolean();
            case 2 -> record.getBooleanValue();
            case 3 -> record.isError();
            case 4 -> record.getErrorValue();
            default -> BoolErrRecord.b(record);
        };
    }
}
