/*
 * Writes either a char array (kind 0) or a String (any other kind) to one bound writer through
 * static UncheckedFilterWriter helpers. It fits Commons IO's IOConsumer, so accept may declare
 * IOException.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class WriterConsumer implements IOConsumer {
    public final byte kind;
    public final UncheckedFilterWriter writer;

    public WriterConsumer(UncheckedFilterWriter uncheckedFilterWriter, byte b) {
        this.kind = b;
        this.writer = uncheckedFilterWriter;
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object p0) throws IOException {
        switch (this.kind) {
            case 0:
                // An argument of the wrong type for the chosen kind throws ClassCastException
                // before anything is written.
                UncheckedFilterWriter.h(this.writer, (char[]) p0);
                return;
            default:
                UncheckedFilterWriter.b(this.writer, (String) p0);
                return;
        }
    }
}
