/*
 * Reads one header field of an Escher record on demand through a Supplier and boxes the result.
 * Kinds 0 to 3 return a Short (record id, version, instance, options), and any other kind returns
 * the record size as an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherRecord;

public final class EscherRecordGetter implements Supplier {
    public final byte kind;
    public final EscherRecord record;

    public EscherRecordGetter(EscherRecord record, byte type) {
        this.kind = type;
        this.record = record;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Short.valueOf(this.record.getRecordId());
            case 1:
                return Short.valueOf(this.record.getVersion());
            case 2:
                return Short.valueOf(this.record.getInstance());
            case 3:
                return Short.valueOf(this.record.getOptions());
            default:
                // The result here is an Integer rather than a Short, so a caller that casts every
                // result to Short fails for this kind.
                return Integer.valueOf(this.record.getRecordSize());
        }
    }
}
