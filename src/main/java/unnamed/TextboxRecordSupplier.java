/*
 * Supplies a value read from one EscherTextboxRecord on each get call. Code 0 passes the record to
 * the static helper a, code 1 reports whether it is a container record as a boxed Boolean, and any
 * other code returns its data.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherTextboxRecord;

public final class TextboxRecordSupplier implements Supplier {
    public final EscherTextboxRecord record;
    public final byte method;

    public TextboxRecordSupplier(EscherTextboxRecord record, byte method) {
        this.method = method;
        this.record = record;
    }

    @Override
    public final Object get() {
        byte method = this.method;
        EscherTextboxRecord record = this.record;

        switch (method) {
            case 0: {
                return EscherTextboxRecord.a(record);
            }
            case 1: {
                return record.isContainerRecord();
            }
            default: {
                // The data comes back exactly as getData gives it, with no copy made here.
                return record.getData();
            }
        }
    }
}
