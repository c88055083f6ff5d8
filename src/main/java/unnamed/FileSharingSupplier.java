/*
 * Reads one property of a file-sharing record on each get call, with the kind byte fixed at
 * construction choosing which.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.FileSharingRecord;

public final class FileSharingSupplier implements Supplier {
    public final byte kind;
    public final FileSharingRecord record;

    public FileSharingSupplier(FileSharingRecord record, byte kind) {
        this.kind = kind;
        this.record = record;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        var record = this.record;
        short value;
        // Any kind other than 0 and 1 returns the username directly. The read-only flag (kind 0)
        // and the password (kind 1) are short values, boxed to Short on return.
        switch (kind) {
            default:
                return record.getUsername();
            case 0:
                value = record.getReadOnly();
                break;
            case 1:
                value = record.getPassword();
                break;
        }

        return value;
    }
}
