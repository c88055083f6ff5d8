/*
 * Builds a result from one fixed IOException on every get call. Mode 0 hands it to
 * BrokenInputStream's static b, mode 1 to BrokenReader's, and any other mode to BrokenWriter's;
 * the same exception instance is passed each time.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Supplier;

import org.apache.commons.io.input.BrokenInputStream;
import org.apache.commons.io.input.BrokenReader;
import org.apache.commons.io.output.BrokenWriter;

public final class BrokenStreamSupplier implements Supplier {
    public final byte mode;
    public final IOException exception;

    public BrokenStreamSupplier(IOException iOException, byte mode) {
        this.mode = mode;
        this.exception = iOException;
    }

    @Override
    public final Object get() {
        IOException iOException = this.exception;
        switch (mode) {
            case 0:
                return BrokenInputStream.b(iOException);
            case 1:
                return BrokenReader.b(iOException);
            default:
                return BrokenWriter.b(iOException);
        }
    }
}
