/*
 * Supplies a stream object built from a stored Throwable, with the selector choosing among static
 * factories on the Commons IO broken input stream, reader and writer classes.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.io.input.BrokenInputStream;
import org.apache.commons.io.input.BrokenReader;
import org.apache.commons.io.output.BrokenWriter;

public final class BrokenStreamSupplier2 implements Supplier {
    /**
     * 0 uses BrokenInputStream, 1 uses BrokenReader and any other value uses BrokenWriter; each
     * get makes a new call with the same cause.
     */
    public final byte selector;

    public final Throwable cause;

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.selector) {
            case 0:
                return BrokenInputStream.e(this.cause);
            case 1:
                return BrokenReader.g(this.cause);
            default:
                return BrokenWriter.e(this.cause);
        }
    }

    public BrokenStreamSupplier2(Throwable th, byte b) {
        this.selector = b;
        this.cause = th;
    }
}
