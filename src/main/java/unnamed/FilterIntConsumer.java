/*
 * Adapts an int-taking call on one of four unchecked Commons IO wrappers to IOIntConsumer, with
 * the wrapper type chosen by the kind byte. The stored Closeable is cast to the class that matches
 * the kind. A target of the wrong class for its kind therefore fails with ClassCastException when
 * accept runs, not at construction.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

import org.apache.commons.io.function.IOIntConsumer;
import org.apache.commons.io.input.UncheckedBufferedReader;
import org.apache.commons.io.input.UncheckedFilterReader;
import org.apache.commons.io.output.UncheckedFilterOutputStream;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class FilterIntConsumer implements IOIntConsumer {
    public final byte kind;
    public final Closeable target;

    public FilterIntConsumer(Closeable closeable, byte b) {
        this.kind = b;
        this.target = closeable;
    }

    @Override // org.apache.commons.io.function.IOIntConsumer
    public final void accept(int i) throws IOException {
        switch (this.kind) {
            case 0:
                UncheckedBufferedReader.h((UncheckedBufferedReader) this.target, i);
                return;
            case 1:
                UncheckedFilterOutputStream.h((UncheckedFilterOutputStream) this.target, i);
                return;
            case 2:
                UncheckedFilterReader.x((UncheckedFilterReader) this.target, i);
                return;
            // Any kind other than 0, 1 or 2 treats the target as an UncheckedFilterWriter.
            default:
                UncheckedFilterWriter.x((UncheckedFilterWriter) this.target, i);
                return;
        }
    }
}
