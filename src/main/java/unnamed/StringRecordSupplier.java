/*
 * Supplies text from the captured StringRecord. Kind 0 returns the result of the static
 * StringRecord.a applied to the record, and any other kind returns getString().
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.StringRecord;

public final class StringRecordSupplier implements Supplier {

    public final byte kind;

    public final StringRecord target;

    public StringRecordSupplier(StringRecord target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return StringRecord.a(this.target);
            default:
                return this.target.getString();
        }
    }
}
