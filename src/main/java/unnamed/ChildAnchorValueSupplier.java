/*
 * Reads one value of an EscherChildAnchorRecord on demand as a Supplier, with the selector
 * choosing which coordinate or helper result comes back.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherChildAnchorRecord;

public final class ChildAnchorValueSupplier implements Supplier {
    /**
     * 0 calls the static helper EscherChildAnchorRecord.a, 1 to 3 give dx1, dy1 and dx2, and any
     * other value gives dy2, each boxed as Integer.
     */
    public final byte selector;

    public final EscherChildAnchorRecord record;

    @Override // java.util.function.Supplier
    public final Object get() {
        // Values are read live on every get, so edits to the record between calls are reflected.
        switch (this.selector) {
            case 0:
                return EscherChildAnchorRecord.a(this.record);
            case 1:
                return Integer.valueOf(this.record.getDx1());
            case 2:
                return Integer.valueOf(this.record.getDy1());
            case 3:
                return Integer.valueOf(this.record.getDx2());
            default:
                return Integer.valueOf(this.record.getDy2());
        }
    }

    public ChildAnchorValueSupplier(EscherChildAnchorRecord escherChildAnchorRecord, byte b) {
        this.selector = b;
        this.record = escherChildAnchorRecord;
    }
}
